/*
 * Connects an InviteAcceptanceFragment to its layout. The constructor finds each required view by
 * id in source and assigns it to the fragment's field, and unbind nulls those fields once.
 */
package com.renlabex.families.android.fragment.consent;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class InviteAcceptanceFragment_ViewBinding implements Unbinder {
  private InviteAcceptanceFragment target;

  public InviteAcceptanceFragment_ViewBinding(InviteAcceptanceFragment target, View source) {
    this.target = target;

    // Lookup fails with an error naming the quoted field if the id is missing or the view is not a
    // TextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.accept = Utils.findRequiredView(source, R.id.accept, "field 'accept'");
    target.decline = Utils.findRequiredView(source, R.id.decline, "field 'decline'");
    target.indeterminate = Utils.findRequiredView(source, R.id.indeterminate, "field 'indeterminate'");
  }

  @Override
  public void unbind() {
    InviteAcceptanceFragment target = this.target;
    // Calling unbind a second time throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.accept = null;
    target.decline = null;
    target.indeterminate = null;
  }
}
