/*
 * Recycler holder whose row is the common_cell layout. Binding passes the model straight to the
 * StandardCell at the row's root.
 */
package com.renlabex.families.android.view.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.recycler.BaseRecyclerHolder;
import com.renlabex.families.android.viewmodel.common.StandardCellViewModel;

public final class StandardCellViewHolder extends BaseRecyclerHolder<StandardCellViewModel> {
  public static final StandardCellViewHolder newInstance(LayoutInflater layoutInflater, ViewGroup parent) {
    // Inflated with attachToRoot false, so the row is not attached to parent here.
    return new StandardCellViewHolder(layoutInflater.inflate(R.layout.common_cell, parent, false));
  }

  private StandardCellViewHolder(View itemView) {
    super(itemView);
  }

  /**
   * The cast assumes common_cell's root is a StandardCell. Any other root throws
   * ClassCastException on the first bind.
   */
  @Override public void onBind(StandardCellViewModel viewModel) {
    ((StandardCell) itemView).setViewModel(viewModel);
  }
}
