/*
 * Sets CommentInputPromptViewHolder's promptView from the prompt id inside the row view and clears
 * it on unbind; calling unbind twice throws.
 */
package com.renlabex.families.android.view.comment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class CommentInputPromptViewHolder_ViewBinding implements Unbinder {
  private CommentInputPromptViewHolder target;

  public CommentInputPromptViewHolder_ViewBinding( CommentInputPromptViewHolder target,
      View source ) {
    this.target = target;

    // Throws if the row has no prompt child or that child is not a CommentInputPromptView.
    target.promptView = Utils.findRequiredViewAsType(source, R.id.prompt, "field 'promptView'", CommentInputPromptView.class);
  }

  @Override
  public void unbind() {
    CommentInputPromptViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.promptView = null;
  }
}
