/*
 * Fills the holder's image, title and button fields from the inflated row by id, failing at
 * construction if a view is missing or of the wrong type. unbind clears the fields and may only be
 * called once.
 */
package com.renlabex.families.android.view.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class SettingsUriViewHolder_ViewBinding implements Unbinder {
  private SettingsUriViewHolder target;

  public SettingsUriViewHolder_ViewBinding(SettingsUriViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.button = Utils.findRequiredView(source, R.id.button, "field 'button'");
  }

  @Override
  public void unbind() {
    SettingsUriViewHolder target = this.target;
    // A second call finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
    target.button = null;
  }
}
