/*
 * Looks up and assigns the five annotated views of PlanningCycleShowActivity, after the parent
 * binding has done its own, and clears them again on unbind. A target is bound once; unbind may
 * then run once.
 */
package com.renlabex.families.android.activity;

import android.view.View;
import android.widget.ViewAnimator;

import butterknife.internal.Utils;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.common.CommonRefreshLayout;
import com.renlabex.families.android.view.plans.PlanningCycleCommentTooltipView;
import com.renlabex.families.android.view.plans.PlanningCycleWebView;
import com.renlabex.families.android.view.state.CommonErrorView;

public final class PlanningCycleShowActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private PlanningCycleShowActivity target;

  public PlanningCycleShowActivity_ViewBinding(PlanningCycleShowActivity target) {
    // Without an explicit root view, the lookup uses the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PlanningCycleShowActivity_ViewBinding(PlanningCycleShowActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if a view id is missing from the layout or the view is not of
    // the given class, so a layout change breaks onCreate at once.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'refreshLayout'", CommonRefreshLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", PlanningCycleWebView.class);
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.animator, "field 'viewAnimator'", ViewAnimator.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error, "field 'errorView'", CommonErrorView.class);
    target.tooltipView = Utils.findRequiredViewAsType(source, R.id.comment_tooltip, "field 'tooltipView'", PlanningCycleCommentTooltipView.class);
  }

  @Override
  public void unbind() {
    PlanningCycleShowActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.webView = null;
    target.viewAnimator = null;
    target.errorView = null;
    target.tooltipView = null;

    // Parent bindings are cleared only after this class has cleared its own fields.
    super.unbind();
  }
}
