/*
 * Fills the media holder's container and mediaView fields from the inflated item view and nulls
 * them on unbind. Each lookup throws if the id is missing, and mediaView also throws if that view
 * is not a StoryShowMediaView.
 */
package com.renlabex.families.android.view.story;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class StoryShowSingleMediaViewHolder_ViewBinding implements Unbinder {
  private StoryShowSingleMediaViewHolder target;

  public StoryShowSingleMediaViewHolder_ViewBinding(StoryShowSingleMediaViewHolder target,
      View source) {
    this.target = target;

    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    target.mediaView = Utils.findRequiredViewAsType(source, R.id.media, "field 'mediaView'", StoryShowMediaView.class);
  }

  @Override
  public void unbind() {
    StoryShowSingleMediaViewHolder target = this.target;
    // Unbinding works only once; a second call throws because target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.mediaView = null;
  }
}
