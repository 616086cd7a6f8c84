/*
 * Gives a view model string and text lookups that forward to its context property.
 */
package com.renlabex.families.android.ui

import android.content.Context

import androidx.annotation.StringRes

interface ContextProvidingViewModel {
  val context: Context

  fun getText(@StringRes resId: Int): CharSequence = context.getText(resId)

  fun getString(@StringRes resId: Int): String = context.getString(resId)

  /**
   * The spread operator passes the vararg through as separate format arguments rather than as a
   * single array.
   */
  fun getString(@StringRes resId: Int, vararg formatArgs: Any): String =
      context.getString(resId, *formatArgs)
}
