/*
 * Dagger members injector for BaseActivity, holding one provider per injected field. injectMembers
 * resolves UserExperienceService immediately but passes the ReviewManager provider itself, because
 * the field is declared as Provider<ReviewManager>, so a review manager is created only when one
 * is requested. The static inject methods write directly to the activity's package-visible fields
 * and can also be called on their own.
 */
package com.renlabex.families.android.activity;

import com.google.android.play.core.review.ReviewManager;
import com.renlabex.families.android.data.service.userexperience.UserExperienceService;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<UserExperienceService> userExperienceServiceProvider;

  private final Provider<ReviewManager> reviewManagerProvider;

  public BaseActivity_MembersInjector(Provider<UserExperienceService> userExperienceServiceProvider,
      Provider<ReviewManager> reviewManagerProvider) {
    this.userExperienceServiceProvider = userExperienceServiceProvider;
    this.reviewManagerProvider = reviewManagerProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<UserExperienceService> userExperienceServiceProvider,
      Provider<ReviewManager> reviewManagerProvider) {
    return new BaseActivity_MembersInjector(userExperienceServiceProvider, reviewManagerProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // The service is fetched once at injection time; the review manager is deferred until later
    // use.
    injectUserExperienceService(instance, userExperienceServiceProvider.get());
    injectReviewManagerProvider(instance, reviewManagerProvider);
  }

  public static void injectUserExperienceService(BaseActivity instance,
      UserExperienceService userExperienceService) {
    instance.userExperienceService = userExperienceService;
  }

  public static void injectReviewManagerProvider(BaseActivity instance,
      Provider<ReviewManager> reviewManagerProvider) {
    instance.reviewManagerProvider = reviewManagerProvider;
  }
}
