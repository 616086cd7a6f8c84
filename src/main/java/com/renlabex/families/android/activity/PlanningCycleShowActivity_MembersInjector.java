/*
 * Fills the injected fields of PlanningCycleShowActivity from three providers. injectMembers sets
 * two base activity members through BaseActivity_MembersInjector and then sets the activity's own
 * FeatureAvailabilityDaemon field.
 */
package com.renlabex.families.android.activity;

import com.google.android.play.core.review.ReviewManager;
import com.renlabex.families.android.data.service.feature.availability.FeatureAvailabilityDaemon;
import com.renlabex.families.android.data.service.userexperience.UserExperienceService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlanningCycleShowActivity_MembersInjector implements MembersInjector<PlanningCycleShowActivity> {
  private final Provider<UserExperienceService> userExperienceServiceProvider;

  private final Provider<ReviewManager> reviewManagerProvider;

  private final Provider<FeatureAvailabilityDaemon> featureAvailabilityDaemonProvider;

  public PlanningCycleShowActivity_MembersInjector(
      Provider<UserExperienceService> userExperienceServiceProvider,
      Provider<ReviewManager> reviewManagerProvider,
      Provider<FeatureAvailabilityDaemon> featureAvailabilityDaemonProvider) {
    this.userExperienceServiceProvider = userExperienceServiceProvider;
    this.reviewManagerProvider = reviewManagerProvider;
    this.featureAvailabilityDaemonProvider = featureAvailabilityDaemonProvider;
  }

  public static MembersInjector<PlanningCycleShowActivity> create(
      Provider<UserExperienceService> userExperienceServiceProvider,
      Provider<ReviewManager> reviewManagerProvider,
      Provider<FeatureAvailabilityDaemon> featureAvailabilityDaemonProvider) {
    // The factory keeps the providers and resolves no values; values are fetched only when
    // injectMembers runs.
    return new PlanningCycleShowActivity_MembersInjector(userExperienceServiceProvider, reviewManagerProvider, featureAvailabilityDaemonProvider);
  }

  @Override
  public void injectMembers(PlanningCycleShowActivity instance) {
    // The user experience service is resolved now, once per injection.
    BaseActivity_MembersInjector.injectUserExperienceService(instance, userExperienceServiceProvider.get());
    // The review manager provider itself is passed, not a value from it, so resolving that value
    // is left to the activity.
    BaseActivity_MembersInjector.injectReviewManagerProvider(instance, reviewManagerProvider);
    injectFeatureAvailabilityDaemon(instance, featureAvailabilityDaemonProvider.get());
  }

  /**
   * Static so the field can be set from a given instance; it writes straight to the activity's
   * non-private featureAvailabilityDaemon field.
   */
  public static void injectFeatureAvailabilityDaemon(PlanningCycleShowActivity instance,
      FeatureAvailabilityDaemon featureAvailabilityDaemon) {
    instance.featureAvailabilityDaemon = featureAvailabilityDaemon;
  }
}
