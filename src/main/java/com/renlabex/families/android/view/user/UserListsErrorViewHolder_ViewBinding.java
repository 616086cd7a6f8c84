/*
 * Fills the error row holder's errorView field from its item view and nulls it on unbind.
 */
package com.renlabex.families.android.view.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class UserListsErrorViewHolder_ViewBinding implements Unbinder {
  private UserListsErrorViewHolder target;

  public UserListsErrorViewHolder_ViewBinding(UserListsErrorViewHolder target, View source) {
    this.target = target;

    // Fails when the view with that id is missing or is not a UserListsErrorView.
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error, "field 'errorView'", UserListsErrorView.class);
  }

  @Override
  public void unbind() {
    UserListsErrorViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws, because the first one nulled target.
    this.target = null;

    target.errorView = null;
  }
}
