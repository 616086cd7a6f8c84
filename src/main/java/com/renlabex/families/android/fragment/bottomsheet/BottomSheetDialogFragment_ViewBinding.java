/*
 * Looks up the fragment's container view in an inflated layout and stores it in the fragment's
 * field; unbind clears that field.
 */
package com.renlabex.families.android.fragment.bottomsheet;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class BottomSheetDialogFragment_ViewBinding implements Unbinder {
  private BottomSheetDialogFragment target;

  public BottomSheetDialogFragment_ViewBinding(BottomSheetDialogFragment target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    BottomSheetDialogFragment target = this.target;
    // A second unbind finds the target already null and throws instead of clearing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
  }
}
