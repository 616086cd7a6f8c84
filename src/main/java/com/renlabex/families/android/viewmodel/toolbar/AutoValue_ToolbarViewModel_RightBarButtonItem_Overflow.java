/*
 * Immutable wrapper for the overflow menu view model of an overflow-type toolbar button, with
 * equality and hashing delegated to that view model.
 */
package com.renlabex.families.android.viewmodel.toolbar;

import com.renlabex.families.android.viewmodel.common.OverflowMenuViewModel;

final class AutoValue_ToolbarViewModel_RightBarButtonItem_Overflow extends ToolbarViewModel.RightBarButtonItem.Overflow {

  private final OverflowMenuViewModel viewModel;

  AutoValue_ToolbarViewModel_RightBarButtonItem_Overflow(
      OverflowMenuViewModel viewModel) {
    // A view model is required, which lets equals and hashCode call it without null checks.
    if (viewModel == null) {
      throw new NullPointerException("Null viewModel");
    }
    this.viewModel = viewModel;
  }

  @Override
  public OverflowMenuViewModel viewModel() {
    return viewModel;
  }

  @Override
  public String toString() {
    return "Overflow{"
        + "viewModel=" + viewModel
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ToolbarViewModel.RightBarButtonItem.Overflow) {
      ToolbarViewModel.RightBarButtonItem.Overflow that = (ToolbarViewModel.RightBarButtonItem.Overflow) o;
      // Equal exactly when the wrapped view models are equal by their own equals.
      return (this.viewModel.equals(that.viewModel()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.viewModel.hashCode();
    return h;
  }

}
