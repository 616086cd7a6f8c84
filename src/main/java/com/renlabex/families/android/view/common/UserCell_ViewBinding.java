/*
 * Adds the avatar image to the StandardCell binding. The parent constructor binds its own fields
 * first, then avatar is looked up under the same source. unbind clears avatar before calling the
 * parent unbind.
 */
package com.renlabex.families.android.view.common;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public class UserCell_ViewBinding extends StandardCell_ViewBinding {
  private UserCell target;

  public UserCell_ViewBinding(UserCell target) {
    // With no separate source given, the cell itself is searched for its children.
    this(target, target);
  }

  public UserCell_ViewBinding(UserCell target, View source) {
    super(target, source);
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
  }

  @Override
  public void unbind() {
    UserCell target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;

    // The parent unbind runs last, after this class has already dropped its target and its avatar
    // field.
    super.unbind();
  }
}
