/*
 * Connects a StoryShowCommentViewHolder to its inflated layout. The constructor finds the comment
 * view by id with a type check and the content view by id without one, storing both in holder
 * fields, and unbind sets them to null.
 */
package com.renlabex.families.android.view.story;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.messages.CommentView;

public final class StoryShowCommentViewHolder_ViewBinding implements Unbinder {
  private StoryShowCommentViewHolder target;

  public StoryShowCommentViewHolder_ViewBinding(StoryShowCommentViewHolder target, View source) {
    this.target = target;

    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", CommentView.class);
    target.contentView = Utils.findRequiredView(source, R.id.content, "field 'contentView'");
  }

  @Override
  public void unbind() {
    StoryShowCommentViewHolder target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.comment = null;
    target.contentView = null;
  }
}
