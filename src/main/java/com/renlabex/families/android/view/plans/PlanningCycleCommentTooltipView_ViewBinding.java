/*
 * ButterKnife binding for the tooltip. It sets only the pixel height from resources, so there are
 * no view fields to clear.
 */
package com.renlabex.families.android.view.plans;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import com.renlabex.families.android.R;

public final class PlanningCycleCommentTooltipView_ViewBinding implements Unbinder {
  public PlanningCycleCommentTooltipView_ViewBinding(PlanningCycleCommentTooltipView target) {
    // The target's own context supplies the resources.
    this(target, target.getContext());
  }

  @Deprecated
  public PlanningCycleCommentTooltipView_ViewBinding(PlanningCycleCommentTooltipView target, View source) {
    // Only the source's context is used; the source view itself is ignored.
    this(target, source.getContext());
  }

  public PlanningCycleCommentTooltipView_ViewBinding(PlanningCycleCommentTooltipView target, Context context) {
    Resources res = context.getResources();
    // getDimensionPixelSize converts the dimension to whole pixels for the current density.
    target.tooltipHeight = res.getDimensionPixelSize(R.dimen.planning_cycle_show_comment_tooltip_height);
  }

  @Override
  public void unbind() {}
}
