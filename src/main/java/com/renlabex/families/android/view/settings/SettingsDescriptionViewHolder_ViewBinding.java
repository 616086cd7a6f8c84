/*
 * Assigns the description TextView found in the row's view to its holder and clears it on unbind.
 */
package com.renlabex.families.android.view.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class SettingsDescriptionViewHolder_ViewBinding implements Unbinder {
  private SettingsDescriptionViewHolder target;

  public SettingsDescriptionViewHolder_ViewBinding(SettingsDescriptionViewHolder target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a TextView.
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingsDescriptionViewHolder target = this.target;
    // A repeated unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.description = null;
  }
}
