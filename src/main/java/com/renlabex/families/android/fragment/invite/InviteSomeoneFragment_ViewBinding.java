/*
 * Binds the invite list into the fragment when constructed and clears that field on unbind.
 */
package com.renlabex.families.android.fragment.invite;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.invite.someone.InviteSomeoneRecyclerView;

/**
 * Binds the invite form's list to the fragment. Binding throws if the layout lacks it.
 */
public final class InviteSomeoneFragment_ViewBinding implements Unbinder {
  private InviteSomeoneFragment target;

  public InviteSomeoneFragment_ViewBinding(InviteSomeoneFragment target, View source) {
    this.target = target;

    // The string names the field in the exception thrown when the view is missing or has another
    // type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", InviteSomeoneRecyclerView.class);
  }

  @Override
  public void unbind() {
    InviteSomeoneFragment target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field, so a second unbind hits the check above.
    this.target = null;

    target.recyclerView = null;
  }
}
