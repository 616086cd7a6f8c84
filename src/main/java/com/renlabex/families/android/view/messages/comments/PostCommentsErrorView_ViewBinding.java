/*
 * Finds the image, title, description and action views inside the error panel and assigns them to
 * its fields; unbind clears all four and works only once.
 */
package com.renlabex.families.android.view.messages.comments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class PostCommentsErrorView_ViewBinding implements Unbinder {
  private PostCommentsErrorView target;

  public PostCommentsErrorView_ViewBinding(PostCommentsErrorView target) {
    // Uses the panel itself as the root to search, which fits a custom view binding its own
    // children.
    this(target, target);
  }

  public PostCommentsErrorView_ViewBinding(PostCommentsErrorView target, View source) {
    this.target = target;

    // The image and both text fields must match their types or the lookup fails, while action is
    // taken as a plain View.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.action = Utils.findRequiredView(source, R.id.action, "field 'action'");
  }

  @Override
  public void unbind() {
    PostCommentsErrorView target = this.target;
    // The first unbind nulls the target, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
    target.description = null;
    target.action = null;
  }
}
