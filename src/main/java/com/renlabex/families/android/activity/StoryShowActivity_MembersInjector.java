/*
 * Fills the injected fields of StoryShowActivity from three providers. The user experience service
 * and the review manager provider are set through helpers on BaseActivity_MembersInjector, and the
 * feature availability daemon is assigned straight into the activity's field. create is a static
 * factory with the same result as calling the constructor.
 */
package com.renlabex.families.android.activity;

import com.google.android.play.core.review.ReviewManager;
import com.renlabex.families.android.data.service.feature.availability.FeatureAvailabilityDaemon;
import com.renlabex.families.android.data.service.userexperience.UserExperienceService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoryShowActivity_MembersInjector implements MembersInjector<StoryShowActivity> {
  private final Provider<UserExperienceService> userExperienceServiceProvider;

  private final Provider<ReviewManager> reviewManagerProvider;

  private final Provider<FeatureAvailabilityDaemon> featureAvailabilityDaemonProvider;

  public StoryShowActivity_MembersInjector(
      Provider<UserExperienceService> userExperienceServiceProvider,
      Provider<ReviewManager> reviewManagerProvider,
      Provider<FeatureAvailabilityDaemon> featureAvailabilityDaemonProvider) {
    this.userExperienceServiceProvider = userExperienceServiceProvider;
    this.reviewManagerProvider = reviewManagerProvider;
    this.featureAvailabilityDaemonProvider = featureAvailabilityDaemonProvider;
  }

  public static MembersInjector<StoryShowActivity> create(
      Provider<UserExperienceService> userExperienceServiceProvider,
      Provider<ReviewManager> reviewManagerProvider,
      Provider<FeatureAvailabilityDaemon> featureAvailabilityDaemonProvider) {
    return new StoryShowActivity_MembersInjector(userExperienceServiceProvider, reviewManagerProvider, featureAvailabilityDaemonProvider);
  }

  @Override
  public void injectMembers(StoryShowActivity instance) {
    // get() resolves the service once, at injection time.
    BaseActivity_MembersInjector.injectUserExperienceService(instance, userExperienceServiceProvider.get());
    // The Provider itself is handed over rather than a resolved instance, so the activity decides
    // when, or whether, to obtain a ReviewManager.
    BaseActivity_MembersInjector.injectReviewManagerProvider(instance, reviewManagerProvider);
    injectFeatureAvailabilityDaemon(instance, featureAvailabilityDaemonProvider.get());
  }

  public static void injectFeatureAvailabilityDaemon(StoryShowActivity instance,
      FeatureAvailabilityDaemon featureAvailabilityDaemon) {
    // This direct assignment works only because the field in StoryShowActivity is not private.
    instance.featureAvailabilityDaemon = featureAvailabilityDaemon;
  }
}
