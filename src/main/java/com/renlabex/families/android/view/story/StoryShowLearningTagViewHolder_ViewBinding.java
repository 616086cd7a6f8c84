/*
 * Binds a StoryShowLearningTagViewHolder to its layout by finding the required flow layout by id
 * and checking its type; unbind releases it.
 */
package com.renlabex.families.android.view.story;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

import org.apmem.tools.layouts.FlowLayout;

public final class StoryShowLearningTagViewHolder_ViewBinding implements Unbinder {
  private StoryShowLearningTagViewHolder target;

  public StoryShowLearningTagViewHolder_ViewBinding(StoryShowLearningTagViewHolder target,
      View source) {
    this.target = target;

    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    StoryShowLearningTagViewHolder target = this.target;
    // Throws on a second unbind, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flowLayout = null;
  }
}
