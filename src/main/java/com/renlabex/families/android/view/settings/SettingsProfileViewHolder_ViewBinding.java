/*
 * Assigns the five views of the profile row found in a source view to the holder, and nulls all of
 * them on unbind.
 */
package com.renlabex.families.android.view.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class SettingsProfileViewHolder_ViewBinding implements Unbinder {
  private SettingsProfileViewHolder target;

  public SettingsProfileViewHolder_ViewBinding(SettingsProfileViewHolder target, View source) {
    this.target = target;

    // Button and cog are looked up as plain views. Image, name and email must also match their
    // types, or the lookup throws.
    target.button = Utils.findRequiredView(source, R.id.button, "field 'button'");
    target.cog = Utils.findRequiredView(source, R.id.cog, "field 'cog'");
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingsProfileViewHolder target = this.target;
    // Unbinding twice throws IllegalStateException instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;
    target.cog = null;
    target.image = null;
    target.name = null;
    target.email = null;
  }
}
