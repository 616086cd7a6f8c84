/*
 * Exposes a Play review manager to the graph, created by the library factory from a context.
 */
package com.renlabex.families.android.di.ui

import android.content.Context

import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

import dagger.Module
import dagger.Provides

@Module
class ReviewManagerModule {

  /**
   * Unscoped, so each injection gets a fresh ReviewManager.
   */
  @Provides
  fun provideReviewManager(context: Context): ReviewManager = ReviewManagerFactory.create(context)
}
