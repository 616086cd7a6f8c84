/*
 * A web view for planning cycles that passes its context through compatContext before building the
 * AdvancedWebView.
 */
package com.renlabex.families.android.view.plans;

import android.content.Context;
import android.util.AttributeSet;

import im.delight.android.webview.AdvancedWebView;

public final class PlanningCycleWebView extends AdvancedWebView {
  public PlanningCycleWebView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public PlanningCycleWebView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(compatContext(context), attrs, defStyleAttr);
  }

  /**
   * Returns the given context unchanged.
   */
  private static Context compatContext(Context context) {
    return context;
  }
}
