/*
 * Assigns the resend dialog's description text and two buttons from the inflated view, and clears
 * all three on unbind.
 */
package com.renlabex.families.android.fragment.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class ResendInvitationDialogFragment_ViewBinding implements Unbinder {
  private ResendInvitationDialogFragment target;

  public ResendInvitationDialogFragment_ViewBinding(ResendInvitationDialogFragment target,
      View source) {
    this.target = target;

    // Besides failing when the id is absent, this also fails if the view is not a TextView.
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.positive = Utils.findRequiredView(source, R.id.positive, "field 'positive'");
    target.negative = Utils.findRequiredView(source, R.id.negative, "field 'negative'");
  }

  @Override
  public void unbind() {
    ResendInvitationDialogFragment target = this.target;
    // target is nulled on the first unbind, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.description = null;
    target.positive = null;
    target.negative = null;
  }
}
