/*
 * Looks up the post view by id in the holder's item view, checks its type and stores it in the
 * holder's field; unbind clears that field and the target, so it works only once.
 */
package com.renlabex.families.android.view.messages.channel;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class PostViewHolder_ViewBinding implements Unbinder {
  private PostViewHolder target;

  public PostViewHolder_ViewBinding(PostViewHolder target, View source) {
    this.target = target;

    target.post = Utils.findRequiredViewAsType(source, R.id.post, "field 'post'", PostView.class);
  }

  @Override
  public void unbind() {
    PostViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.post = null;
  }
}
