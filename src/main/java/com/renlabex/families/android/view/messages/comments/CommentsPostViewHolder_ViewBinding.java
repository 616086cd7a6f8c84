/*
 * Looks up the post view inside a holder's row, assigns it to the holder's field, and clears that
 * field on unbind.
 */
package com.renlabex.families.android.view.messages.comments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.messages.channel.PostView;

public final class CommentsPostViewHolder_ViewBinding implements Unbinder {
  private CommentsPostViewHolder target;

  public CommentsPostViewHolder_ViewBinding(CommentsPostViewHolder target, View source) {
    this.target = target;

    // Fails, naming the field in its message, if the row has no view with this id or it is not a
    // PostView.
    target.post = Utils.findRequiredViewAsType(source, R.id.post, "field 'post'", PostView.class);
  }

  @Override
  public void unbind() {
    CommentsPostViewHolder target = this.target;
    // The first unbind nulls the target, so a second call throws; each binding is single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.post = null;
  }
}
