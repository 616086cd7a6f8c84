/*
 * Finds the back and menu views inside the action view and assigns them to its fields; unbind
 * clears both and works only once.
 */
package com.renlabex.families.android.view.messages.comments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class PostCommentsActionView_ViewBinding implements Unbinder {
  private PostCommentsActionView target;

  public PostCommentsActionView_ViewBinding(PostCommentsActionView target) {
    // Uses the view itself as the root to search, which fits a custom view binding its own
    // children.
    this(target, target);
  }

  public PostCommentsActionView_ViewBinding(PostCommentsActionView target, View source) {
    this.target = target;

    // Back is taken as a plain View, while the menu must be a PostCommentsMenuButton or the lookup
    // fails.
    target.back = Utils.findRequiredView(source, R.id.back, "field 'back'");
    target.menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menu'", PostCommentsMenuButton.class);
  }

  @Override
  public void unbind() {
    PostCommentsActionView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.menu = null;
  }
}
