/*
 * Binds UserListsFragment's recyclerView to the layout view with id recycler_view as a
 * UserListsRecyclerView, and undoes that in unbind.
 */
package com.renlabex.families.android.fragment.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.user.UserListsRecyclerView;

public final class UserListsFragment_ViewBinding implements Unbinder {

  private UserListsFragment target;

  public UserListsFragment_ViewBinding(UserListsFragment target, View source) {
    this.target = target;

    // Throws at construction if recycler_view is absent or not a UserListsRecyclerView; the quoted
    // string names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", UserListsRecyclerView.class);
  }

  @Override
  public void unbind() {
    UserListsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
