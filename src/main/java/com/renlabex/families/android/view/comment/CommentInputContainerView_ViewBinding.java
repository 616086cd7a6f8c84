/*
 * Assigns CommentInputContainerView's inputs and collapse fields from the views with those ids,
 * and nulls them again on unbind.
 */
package com.renlabex.families.android.view.comment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class CommentInputContainerView_ViewBinding implements Unbinder {
  private CommentInputContainerView target;

  /**
   * Searches the target's own children for the views.
   */
  public CommentInputContainerView_ViewBinding(CommentInputContainerView target) {
    this(target, target);
  }

  public CommentInputContainerView_ViewBinding(CommentInputContainerView target, View source) {
    this.target = target;

    target.inputs = Utils.findRequiredViewAsType(source, R.id.inputs, "field 'inputs'", ViewGroup.class);
    target.collapse = Utils.findRequiredViewAsType(source, R.id.collapse, "field 'collapse'", ImageView.class);
  }

  @Override
  public void unbind() {
    CommentInputContainerView target = this.target;
    // The first unbind nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputs = null;
    target.collapse = null;
  }
}
