/*
 * A pull-to-refresh screen for the planning cycles index. Its view model is split in two: the
 * refresh part goes to the parent layout, and on each attach the collection part is forwarded to
 * the recycler view, until detach. ButterKnife binds the recycler view on inflate, which must
 * happen before attach.
 */
package com.renlabex.families.android.view.plans;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxrelay.BehaviorRelay;
import com.renlabex.families.android.R;
import com.renlabex.families.android.view.common.CommonRefreshLayout;
import com.renlabex.families.android.viewmodel.timeline.plans.PlanningCyclesIndexViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

public final class PlanningCyclesIndexView extends CommonRefreshLayout {
  @BindView(R.id.recycler_view) PlanningCyclesIndexRecyclerView recyclerView;

  private final BehaviorRelay<PlanningCyclesIndexViewModel> viewModelRelay = BehaviorRelay.create();

  public PlanningCyclesIndexView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public static PlanningCyclesIndexView newInstance(Context context, ViewGroup container) {
    // The cast requires the layout's root element to be this class; any other root throws
    // ClassCastException.
    return (PlanningCyclesIndexView) LayoutInflater.from(context).inflate(R.layout.planning_cycles_index, container, false);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.bind(this);
  }

  public void setViewModel(PlanningCyclesIndexViewModel viewModel) {
    // The parent gets the refresh view model right away, while the rest goes through the relay to
    // later subscribers.
    super.setViewModel(viewModel.refreshViewModel());
    viewModelRelay.call(viewModel);
  }

  public PlanningCyclesIndexViewModel viewModel() {
    // Returns null until setViewModel has been called.
    return viewModelRelay.hasValue() ? viewModelRelay.getValue() : null;
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();

    // The relay replays the current model on attach, so a model set before attach still reaches
    // the recycler view.
    viewModelRelay
        .map(PlanningCyclesIndexViewModel::collectionViewModel)
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(recyclerView::setViewModel);
  }
}
