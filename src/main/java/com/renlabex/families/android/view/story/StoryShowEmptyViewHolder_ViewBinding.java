/*
 * Binds a StoryShowEmptyViewHolder to its layout. The constructor finds the required container as
 * a FrameLayout and reads the corner radius dimension from the source view's resources, and unbind
 * clears the container.
 */
package com.renlabex.families.android.view.story;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class StoryShowEmptyViewHolder_ViewBinding implements Unbinder {
  private StoryShowEmptyViewHolder target;

  public StoryShowEmptyViewHolder_ViewBinding(StoryShowEmptyViewHolder target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.cornerRadius = source.getContext().getResources().getDimension(R.dimen.story_show_empty_corner_radius);
  }

  @Override
  public void unbind() {
    StoryShowEmptyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view reference is cleared; cornerRadius is a primitive and keeps the value it was
    // given.
    target.container = null;
  }
}
