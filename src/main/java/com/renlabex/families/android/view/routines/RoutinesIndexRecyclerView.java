/*
 * Wires up the routines list. The adapter is built once with the relay as its source, so each
 * collection view model passed to setViewModel reaches the adapter, and a model set before the
 * adapter subscribes is replayed to it.
 */
package com.renlabex.families.android.view.routines;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jakewharton.rxrelay.BehaviorRelay;
import com.renlabex.families.android.view.common.CommonLinearRecyclerView;
import com.renlabex.families.android.viewmodel.timeline.routines.RoutinesIndexCollectionViewModel;

public final class RoutinesIndexRecyclerView extends CommonLinearRecyclerView {

  private final BehaviorRelay<RoutinesIndexCollectionViewModel> viewModelRelay = BehaviorRelay.create();

  public RoutinesIndexRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RoutinesIndexRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    setAdapter(new RoutinesIndexRecyclerAdapter(viewModelRelay));
    // Tells RecyclerView that adapter changes may change its own size, so it lays itself out
    // again.
    setHasFixedSize(false);
  }

  public void setViewModel(RoutinesIndexCollectionViewModel viewModel) {
    viewModelRelay.call(viewModel);
    // The same model also goes to the base class.
    setCommonViewModel(viewModel);
  }
}
