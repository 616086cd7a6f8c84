/*
 * Connects a MergeChildConfirmationDialogFragment to its layout. The constructor finds each
 * required view by id in source and stores it in the dialog's field, and unbind nulls those fields
 * once.
 */
package com.renlabex.families.android.fragment.consent;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class MergeChildConfirmationDialogFragment_ViewBinding implements Unbinder {
  private MergeChildConfirmationDialogFragment target;

  public MergeChildConfirmationDialogFragment_ViewBinding(MergeChildConfirmationDialogFragment target,
      View source) {
    this.target = target;

    // If the description id is missing or is not a TextView, lookup fails with an error naming the
    // quoted field.
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.negative = Utils.findRequiredView(source, R.id.negative, "field 'negative'");
    target.positive = Utils.findRequiredView(source, R.id.positive, "field 'positive'");
  }

  @Override
  public void unbind() {
    MergeChildConfirmationDialogFragment target = this.target;
    // A repeated unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.description = null;
    target.negative = null;
    target.positive = null;
  }
}
