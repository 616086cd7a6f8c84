/*
 * Assigns the two TextView fields of a LearningTagFragment from the given view and clears them
 * again on unbind.
 */
package com.renlabex.families.android.fragment.learningtag;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class LearningTagFragment_ViewBinding implements Unbinder {
  private LearningTagFragment target;

  @UiThread
  public LearningTagFragment_ViewBinding(LearningTagFragment target, View source) {
    this.target = target;

    // Fails if the id is absent from the layout or the found view is not a TextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
  }

  @Override
  public void unbind() {
    LearningTagFragment target = this.target;
    // A second unbind throws, because target is nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.description = null;
  }
}
