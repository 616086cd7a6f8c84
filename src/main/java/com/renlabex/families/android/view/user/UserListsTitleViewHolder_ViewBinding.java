/*
 * Binds the title field of a UserListsTitleViewHolder by looking up the required TextView under
 * the given root view, and nulls the field again on unbind.
 */
package com.renlabex.families.android.view.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class UserListsTitleViewHolder_ViewBinding implements Unbinder {
  private UserListsTitleViewHolder target;

  public UserListsTitleViewHolder_ViewBinding(UserListsTitleViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    UserListsTitleViewHolder target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes this binding single-use.
    this.target = null;

    target.title = null;
  }
}
