/*
 * Binds CommentInputPromptView's label field to its child with the label id and nulls it again on
 * unbind.
 */
package com.renlabex.families.android.view.comment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class CommentInputPromptView_ViewBinding implements Unbinder {
  private CommentInputPromptView target;

  /**
   * The view searches its own children for the label.
   */
  public CommentInputPromptView_ViewBinding( CommentInputPromptView target ) {
    this(target, target);
  }

  public CommentInputPromptView_ViewBinding( CommentInputPromptView target, View source ) {
    this.target = target;

    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
  }

  @Override
  public void unbind() {
    CommentInputPromptView target = this.target;
    // The first unbind clears target, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.label = null;
  }
}
