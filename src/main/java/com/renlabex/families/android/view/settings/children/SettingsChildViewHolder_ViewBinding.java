/*
 * Butter Knife binding for SettingsChildViewHolder. The constructor looks up the icon, title and
 * menu views in the inflated row and assigns them to the holder's fields, and unbind nulls them
 * again.
 */
package com.renlabex.families.android.view.settings.children;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class SettingsChildViewHolder_ViewBinding implements Unbinder {
  private SettingsChildViewHolder target;

  public SettingsChildViewHolder_ViewBinding(SettingsChildViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    // Icon and title must be an ImageView and a TextView, while menu can be any view.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.menu = Utils.findRequiredView(source, R.id.menu, "field 'menu'");
  }

  @Override
  public void unbind() {
    SettingsChildViewHolder target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.title = null;
    target.menu = null;
  }
}
