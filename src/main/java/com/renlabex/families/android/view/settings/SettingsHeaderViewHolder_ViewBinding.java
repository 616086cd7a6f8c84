/*
 * Assigns the title container and the title TextView from the row's view to the holder, and nulls
 * both on unbind.
 */
package com.renlabex.families.android.view.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class SettingsHeaderViewHolder_ViewBinding implements Unbinder {
  private SettingsHeaderViewHolder target;

  public SettingsHeaderViewHolder_ViewBinding(SettingsHeaderViewHolder target, View source) {
    this.target = target;

    // The container only needs to be a View. The title must be a TextView or the lookup throws.
    target.titleContainer = Utils.findRequiredView(source, R.id.title_container, "field 'titleContainer'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingsHeaderViewHolder target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleContainer = null;
    target.title = null;
  }
}
