/*
 * Wires the icon and label fields of a BottomSheetItemView to the child views with matching IDs,
 * and clears them again on unbind; both children are looked up as required.
 */
package com.renlabex.families.android.view.bottomsheet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class BottomSheetItemView_ViewBinding implements Unbinder {
  private BottomSheetItemView target;

  /**
   * Uses the view itself as the root to search.
   */
  public BottomSheetItemView_ViewBinding(BottomSheetItemView target) {
    this(target, target);
  }

  public BottomSheetItemView_ViewBinding(BottomSheetItemView target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
  }

  @Override
  public void unbind() {
    BottomSheetItemView target = this.target;
    // A second unbind call fails here, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.label = null;
  }
}
