/*
 * Top-level routines screen: a refresh layout around the routines list. setViewModel gives the
 * refresh part of the model to the base class and stores the whole model in a relay. On each
 * attach, the relay's collection view model is forwarded to the recycler view until the view
 * detaches.
 */
package com.renlabex.families.android.view.routines;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxrelay.BehaviorRelay;
import com.renlabex.families.android.R;
import com.renlabex.families.android.view.common.CommonRefreshLayout;
import com.renlabex.families.android.viewmodel.timeline.routines.RoutinesIndexViewModel;

import static com.trello.rxlifecycle.android.RxLifecycleAndroid.bindView;

public final class RoutinesIndexView extends CommonRefreshLayout {

  private final BehaviorRelay<RoutinesIndexViewModel> viewModelRelay = BehaviorRelay.create();
  @BindView(R.id.recycler_view) RoutinesIndexRecyclerView recyclerView;

  public RoutinesIndexView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public static RoutinesIndexView newInstance(Context context, ViewGroup parent) {
    // Casts the inflated root, so routines_index must have a RoutinesIndexView as its root or this
    // throws ClassCastException.
    return (RoutinesIndexView) LayoutInflater.from(context)
                                             .inflate(R.layout.routines_index, parent, false);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.bind(this);
  }

  public void setViewModel(RoutinesIndexViewModel viewModel) {
    super.setViewModel(viewModel.refreshViewModel());
    viewModelRelay.call(viewModel);
  }

  public RoutinesIndexViewModel viewModel() {
    // Null until a model has been set.
    return viewModelRelay.hasValue() ? viewModelRelay.getValue() : null;
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();

    viewModelRelay.map(RoutinesIndexViewModel::collectionViewModel)
                  .compose(bindView(this))
                  .subscribe(recyclerView::setViewModel);
  }
}
