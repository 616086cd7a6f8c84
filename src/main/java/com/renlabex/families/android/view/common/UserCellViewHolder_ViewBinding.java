/*
 * Binds the one view a UserCellViewHolder needs. The constructor finds the child with id user
 * under the source view and stores it as a UserCell, and unbind clears that field again.
 */
package com.renlabex.families.android.view.common;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public class UserCellViewHolder_ViewBinding implements Unbinder {
  private UserCellViewHolder target;

  public UserCellViewHolder_ViewBinding(UserCellViewHolder target, View source) {
    this.target = target;

    target.userCell = Utils.findRequiredViewAsType(source, R.id.user, "field 'userCell'", UserCell.class);
  }

  @Override public void unbind() {
    UserCellViewHolder target = this.target;
    // unbind works only once, because the first call nulls the target, so a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userCell = null;
  }
}
