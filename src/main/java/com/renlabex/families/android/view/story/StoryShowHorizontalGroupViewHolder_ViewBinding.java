/*
 * Binds a StoryShowHorizontalGroupViewHolder to its layout. The constructor fetches the container
 * by id without a type check and both media slots as StoryShowMediaView, failing if any of them is
 * missing, and unbind clears all three fields.
 */
package com.renlabex.families.android.view.story;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class StoryShowHorizontalGroupViewHolder_ViewBinding implements Unbinder {
  private StoryShowHorizontalGroupViewHolder target;

  public StoryShowHorizontalGroupViewHolder_ViewBinding(StoryShowHorizontalGroupViewHolder target,
      View source) {
    this.target = target;

    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    target.firstMediaView = Utils.findRequiredViewAsType(source, R.id.media_0, "field 'firstMediaView'", StoryShowMediaView.class);
    target.secondMediaView = Utils.findRequiredViewAsType(source, R.id.media_1, "field 'secondMediaView'", StoryShowMediaView.class);
  }

  @Override
  public void unbind() {
    StoryShowHorizontalGroupViewHolder target = this.target;
    // target is set to null before the fields are cleared, so a second unbind throws rather than
    // repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.firstMediaView = null;
    target.secondMediaView = null;
  }
}
