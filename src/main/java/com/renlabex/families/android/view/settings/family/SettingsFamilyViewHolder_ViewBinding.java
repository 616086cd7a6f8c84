/*
 * Butter Knife binding for SettingsFamilyViewHolder. The constructor looks up the icon, title,
 * subtitle and menu views in the inflated row and sets them on the holder, and unbind clears all
 * four.
 */
package com.renlabex.families.android.view.settings.family;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class SettingsFamilyViewHolder_ViewBinding implements Unbinder {
  private SettingsFamilyViewHolder target;

  public SettingsFamilyViewHolder_ViewBinding(SettingsFamilyViewHolder target, View source) {
    this.target = target;

    // The icon must be a CircleImageView; a view of another class or a missing id throws here.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", CircleImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    // menu is looked up without a type check because the holder only needs it as a plain view.
    target.menu = Utils.findRequiredView(source, R.id.menu, "field 'menu'");
  }

  @Override
  public void unbind() {
    SettingsFamilyViewHolder target = this.target;
    // A second unbind throws because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.title = null;
    target.subtitle = null;
    target.menu = null;
  }
}
