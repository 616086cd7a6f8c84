/*
 * Looks up the five views of the video layout and assigns them to the fragment's fields, then
 * clears those fields on unbind.
 */
package com.renlabex.families.android.fragment.dashboard.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.media.RatioImageView;

public final class TeachMeVideoFragment_ViewBinding implements Unbinder {
  private TeachMeVideoFragment target;

  public TeachMeVideoFragment_ViewBinding(TeachMeVideoFragment target, View source) {
    this.target = target;

    // The container stays a plain View, so only its presence is checked. The other four views are
    // also checked against their expected types, and a failed check throws.
    target.imageContainer = Utils.findRequiredView(source, R.id.image_container, "field 'imageContainer'");
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", RatioImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
  }

  @Override
  public void unbind() {
    TeachMeVideoFragment target = this.target;
    // Nulling target before the fields makes any second unbind throw instead of repeating the
    // clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageContainer = null;
    target.image = null;
    target.title = null;
    target.subtitle = null;
    target.description = null;
  }
}
