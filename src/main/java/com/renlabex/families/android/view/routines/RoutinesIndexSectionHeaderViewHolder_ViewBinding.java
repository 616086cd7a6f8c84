/*
 * Assigns the holder's headerView from the item view and clears it in unbind.
 */
package com.renlabex.families.android.view.routines;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public class RoutinesIndexSectionHeaderViewHolder_ViewBinding implements Unbinder {
  private RoutinesIndexSectionHeaderViewHolder target;

  @UiThread
  public RoutinesIndexSectionHeaderViewHolder_ViewBinding(RoutinesIndexSectionHeaderViewHolder target, View source) {
    this.target = target;

    // Throws when routine_header is missing or is not a RoutinesIndexSectionHeaderView, so a wrong
    // layout fails while the binding is built.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.routine_header, "field 'headerView'", RoutinesIndexSectionHeaderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoutinesIndexSectionHeaderViewHolder target = this.target;
    // A second unbind throws, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
  }
}
