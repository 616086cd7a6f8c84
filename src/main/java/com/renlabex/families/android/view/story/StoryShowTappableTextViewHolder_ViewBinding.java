/*
 * Fills the tappable-text holder's text field from the inflated item view and nulls it on unbind.
 * The lookup throws if the id is missing or the view is not a TextView.
 */
package com.renlabex.families.android.view.story;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class StoryShowTappableTextViewHolder_ViewBinding implements Unbinder {
  private StoryShowTappableTextViewHolder target;

  public StoryShowTappableTextViewHolder_ViewBinding(StoryShowTappableTextViewHolder target,
      View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    StoryShowTappableTextViewHolder target = this.target;
    // Unbinding works only once; a second call throws because target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
