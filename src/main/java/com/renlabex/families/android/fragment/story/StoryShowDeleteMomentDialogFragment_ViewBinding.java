/*
 * Binds the dialog's negative and positive views from the inflated layout, and clears them on
 * unbind.
 */
package com.renlabex.families.android.fragment.story;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class StoryShowDeleteMomentDialogFragment_ViewBinding implements Unbinder {
  private StoryShowDeleteMomentDialogFragment target;

  public StoryShowDeleteMomentDialogFragment_ViewBinding(StoryShowDeleteMomentDialogFragment target,
      View source) {
    this.target = target;

    // findRequiredView fails if the layout lacks the id, naming the field in the message.
    target.negative = Utils.findRequiredView(source, R.id.negative, "field 'negative'");
    target.positive = Utils.findRequiredView(source, R.id.positive, "field 'positive'");
  }

  @Override
  public void unbind() {
    StoryShowDeleteMomentDialogFragment target = this.target;
    // A second unbind call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled first, so any later unbind hits the check above.
    this.target = null;

    target.negative = null;
    target.positive = null;
  }
}
