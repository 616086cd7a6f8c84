/*
 * Produces a ReviewManager by taking the Context from its provider on each get() and passing it to
 * ReviewManagerModule.provideReviewManager. A null result is rejected with NullPointerException.
 */
package com.renlabex.families.android.di.ui;

import android.content.Context;
import com.google.android.play.core.review.ReviewManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies a new ReviewManager on each get().
 */
public final class ReviewManagerModule_ProvideReviewManagerFactory implements Factory<ReviewManager> {
  /**
   * The module instance whose method builds the manager; no other state is kept.
   */
  private final ReviewManagerModule module;

  private final Provider<Context> contextProvider;

  public ReviewManagerModule_ProvideReviewManagerFactory(ReviewManagerModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ReviewManager get() {
    return provideReviewManager(module, contextProvider.get());
  }

  public static ReviewManagerModule_ProvideReviewManagerFactory create(ReviewManagerModule module, Provider<Context> contextProvider) {
    return new ReviewManagerModule_ProvideReviewManagerFactory(module, contextProvider);
  }

  /**
   * Takes the Context directly, so callers that already have a Context can skip the provider.
   */
  public static ReviewManager provideReviewManager(ReviewManagerModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideReviewManager(context));
  }
}
