/*
 * Looks up the error view inside a holder's row, assigns it to the holder's field, and clears that
 * field on unbind.
 */
package com.renlabex.families.android.view.messages.comments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class PostCommentsErrorViewHolder_ViewBinding implements Unbinder {
  private PostCommentsErrorViewHolder target;

  public PostCommentsErrorViewHolder_ViewBinding(PostCommentsErrorViewHolder target, View source) {
    this.target = target;

    // Fails, naming the field, if the row has no such view or it is not a PostCommentsErrorView.
    target.error = Utils.findRequiredViewAsType(source, R.id.error, "field 'error'", PostCommentsErrorView.class);
  }

  @Override
  public void unbind() {
    PostCommentsErrorViewHolder target = this.target;
    // The first unbind nulls the target, so a second call throws; each binding is single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.error = null;
  }
}
