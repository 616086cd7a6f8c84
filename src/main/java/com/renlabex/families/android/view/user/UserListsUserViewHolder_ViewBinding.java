/*
 * Binds the icon, title and subtitle fields of a UserListsUserViewHolder from its item view and
 * clears them on unbind. Each lookup is required, so a layout missing any of the three ids fails
 * here rather than at first use.
 */
package com.renlabex.families.android.view.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class UserListsUserViewHolder_ViewBinding implements Unbinder {
  private UserListsUserViewHolder target;

  public UserListsUserViewHolder_ViewBinding(UserListsUserViewHolder target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
  }

  @Override
  public void unbind() {
    UserListsUserViewHolder target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.title = null;
    target.subtitle = null;
  }
}
