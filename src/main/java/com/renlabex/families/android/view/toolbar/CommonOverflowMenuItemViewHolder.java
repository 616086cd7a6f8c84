/*
 * Wraps one inflated overflow row. It keeps the row's top-level view and the
 * CommonOverflowMenuItemView found inside it, and passes item view models through to that inner
 * view.
 */
package com.renlabex.families.android.view.toolbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlabex.families.android.R;
import com.renlabex.families.android.viewmodel.common.OverflowMenuItemViewModel;

public final class CommonOverflowMenuItemViewHolder {

  /**
   * Creates an instance using layout inflated from common_overflow_menu_item
   */
  public static CommonOverflowMenuItemViewHolder newInstance(
      LayoutInflater inflater, ViewGroup parent) {

    // The row is inflated without attaching it to parent, because the list places the returned
    // view itself.
    return new CommonOverflowMenuItemViewHolder(
        inflater.inflate(R.layout.common_overflow_menu_item, parent, false));
  }

  @BindView(R.id.item_view)
  CommonOverflowMenuItemView view;

  private View itemView;

  private CommonOverflowMenuItemViewHolder(View itemView) {
    this.itemView = itemView;
    // Binding searches inside itemView, so R.id.item_view must be part of that layout.
    ButterKnife.bind(this, itemView);
  }

  /**
   * @return the top-level view of the layout.
   */
  public View getItemView() {
    return itemView;
  }

  public void setViewModel(OverflowMenuItemViewModel viewModel) {
    view.setViewModel(viewModel);
  }

}
