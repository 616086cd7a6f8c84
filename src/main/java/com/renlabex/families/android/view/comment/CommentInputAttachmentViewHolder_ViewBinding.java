/*
 * ButterKnife binding that fills the holder's attachmentView from the item view and clears it on
 * unbind.
 */
package com.renlabex.families.android.view.comment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class CommentInputAttachmentViewHolder_ViewBinding implements Unbinder {
  private CommentInputAttachmentViewHolder target;

  public CommentInputAttachmentViewHolder_ViewBinding(
      CommentInputAttachmentViewHolder target,
      View source) {
    this.target = target;

    // Throws if the layout lacks a view with this id or that view has another type.
    target.attachmentView = Utils.findRequiredViewAsType(source, R.id.attachment, "field 'attachmentView'", CommentInputAttachmentView.class);
  }

  @Override
  public void unbind() {
    CommentInputAttachmentViewHolder target = this.target;
    // Unbinding twice is an error; nulling target is what lets the second call detect it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.attachmentView = null;
  }
}
