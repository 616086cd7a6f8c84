/*
 * Fills UserListsErrorView's image, title, description and action fields from a source view,
 * checking types where a field needs one, and nulls all four on unbind so the panel stops pointing
 * at its children.
 */
package com.renlabex.families.android.view.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class UserListsErrorView_ViewBinding implements Unbinder {
  private UserListsErrorView target;

  public UserListsErrorView_ViewBinding(UserListsErrorView target) {
    // The panel acts as its own source view.
    this(target, target);
  }

  public UserListsErrorView_ViewBinding(UserListsErrorView target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    // action is found as a plain View with no type check.
    target.action = Utils.findRequiredView(source, R.id.action, "field 'action'");
  }

  @Override
  public void unbind() {
    UserListsErrorView target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
    target.description = null;
    target.action = null;
  }
}
