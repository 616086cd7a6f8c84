/*
 * Connects a StoryShowHairlineViewHolder to its layout by looking up the required hairline view by
 * id and storing it. unbind sets the field to null and throws if the bindings were already
 * cleared.
 */
package com.renlabex.families.android.view.story;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class StoryShowHairlineViewHolder_ViewBinding implements Unbinder {
  private StoryShowHairlineViewHolder target;

  public StoryShowHairlineViewHolder_ViewBinding(StoryShowHairlineViewHolder target, View source) {
    this.target = target;

    target.hairline = Utils.findRequiredView(source, R.id.hairline, "field 'hairline'");
  }

  @Override
  public void unbind() {
    StoryShowHairlineViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hairline = null;
  }
}
