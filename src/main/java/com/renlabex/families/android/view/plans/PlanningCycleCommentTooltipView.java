/*
 * A fixed-text tooltip that the view model shows or hides, and that reports taps back to that
 * model. All three constructors reach commonInit, which sets the text and binds the height
 * dimension. On attach, visibility follows the current model and clicks call tapped on it, and
 * both subscriptions end on detach.
 */
package com.renlabex.families.android.view.plans;

import android.content.Context;
import android.util.AttributeSet;

import butterknife.BindDimen;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxrelay.BehaviorRelay;
import com.renlabex.families.android.R;
import com.renlabex.families.android.view.text.MediumTextView;
import com.renlabex.families.android.viewmodel.plans.PlanningCycleCommentTooltipViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

public final class PlanningCycleCommentTooltipView extends MediumTextView {
  /**
   * Filled from resources by ButterKnife.bind in commonInit. getTooltipHeight reads 0 only if it
   * is called before the constructor finishes.
   */
  @BindDimen(R.dimen.planning_cycle_show_comment_tooltip_height) int tooltipHeight;

  private final BehaviorRelay<PlanningCycleCommentTooltipViewModel> viewModelRelay = BehaviorRelay.create();

  public PlanningCycleCommentTooltipView(Context context) {
    this(context, null);
  }

  public PlanningCycleCommentTooltipView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public PlanningCycleCommentTooltipView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    // Binding here, not on inflate, lets the height also be set for views created in code.
    commonInit();
  }

  private void commonInit() {
    setText(R.string.planning_cycle_show_comment_tooltip);

    ButterKnife.bind(this);
  }

  public int getTooltipHeight() {
    return tooltipHeight;
  }

  public void setViewModel(PlanningCycleCommentTooltipViewModel viewModel) {
    viewModelRelay.call(viewModel);
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();

    viewModelRelay
        .switchMap(PlanningCycleCommentTooltipViewModel::visibleObservable)
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(RxView.visibility(this));

    // take(1) grabs the current model. A click before any model is set waits, and tapped fires on
    // the first model to arrive, unless a newer click switches it away.
    RxView.clicks(this)
        .switchMap(__ -> viewModelRelay.take(1))
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(PlanningCycleCommentTooltipViewModel::tapped);
  }
}
