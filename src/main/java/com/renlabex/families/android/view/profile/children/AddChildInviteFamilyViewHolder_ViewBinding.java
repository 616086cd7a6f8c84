/*
 * Connects AddChildInviteFamilyViewHolder's invite field to the view found by id in the row view,
 * and clears it on unbind.
 */
package com.renlabex.families.android.view.profile.children;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class AddChildInviteFamilyViewHolder_ViewBinding implements Unbinder {
  private AddChildInviteFamilyViewHolder target;

  public AddChildInviteFamilyViewHolder_ViewBinding(AddChildInviteFamilyViewHolder target,
      View source) {
    this.target = target;

    // Any View type is accepted here. The lookup throws if the row has no R.id.invite view.
    target.invite = Utils.findRequiredView(source, R.id.invite, "field 'invite'");
  }

  @Override
  public void unbind() {
    AddChildInviteFamilyViewHolder target = this.target;
    // Throws on a second unbind, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.invite = null;
  }
}
