/*
 * Assigns the remove dialog's two buttons from the inflated view and clears them again on unbind.
 */
package com.renlabex.families.android.fragment.settings;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class RemoveFamilyDialogFragment_ViewBinding implements Unbinder {
  private RemoveFamilyDialogFragment target;

  /**
   * findRequiredView throws if either id is missing from the layout.
   */
  public RemoveFamilyDialogFragment_ViewBinding(RemoveFamilyDialogFragment target, View source) {
    this.target = target;

    target.positive = Utils.findRequiredView(source, R.id.positive, "field 'positive'");
    target.negative = Utils.findRequiredView(source, R.id.negative, "field 'negative'");
  }

  @Override
  public void unbind() {
    RemoveFamilyDialogFragment target = this.target;
    // A second unbind fails, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.positive = null;
    target.negative = null;
  }
}
