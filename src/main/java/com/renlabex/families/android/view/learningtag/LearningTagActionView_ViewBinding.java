/*
 * Binds and clears the back field of LearningTagActionView: the constructor looks up the required
 * view by id under source, and unbind nulls both that field and the stored target.
 */
package com.renlabex.families.android.view.learningtag;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class LearningTagActionView_ViewBinding implements Unbinder {
  private LearningTagActionView target;

  public LearningTagActionView_ViewBinding(LearningTagActionView target) {
    this(target, target);
  }

  public LearningTagActionView_ViewBinding(LearningTagActionView target, View source) {
    this.target = target;

    target.back = Utils.findRequiredView(source, R.id.back, "field 'back'");
  }

  @Override
  public void unbind() {
    LearningTagActionView target = this.target;
    // A second unbind finds the target already nulled and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
  }
}
