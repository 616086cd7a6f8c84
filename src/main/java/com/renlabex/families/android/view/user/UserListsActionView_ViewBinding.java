/*
 * Fills UserListsActionView's back and title fields from a source view and nulls them on unbind so
 * the view stops pointing at its children.
 */
package com.renlabex.families.android.view.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class UserListsActionView_ViewBinding implements Unbinder {
  private UserListsActionView target;

  public UserListsActionView_ViewBinding(UserListsActionView target) {
    // The action view acts as its own source view.
    this(target, target);
  }

  public UserListsActionView_ViewBinding(UserListsActionView target, View source) {
    this.target = target;

    target.back = Utils.findRequiredView(source, R.id.back, "field 'back'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    UserListsActionView target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
  }
}
