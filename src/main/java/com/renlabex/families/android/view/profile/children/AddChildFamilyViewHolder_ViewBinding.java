/*
 * Connects AddChildFamilyViewHolder's seven view fields to views found by id in the row view, and
 * clears all of them on unbind.
 */
package com.renlabex.families.android.view.profile.children;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class AddChildFamilyViewHolder_ViewBinding implements Unbinder {
  private AddChildFamilyViewHolder target;

  public AddChildFamilyViewHolder_ViewBinding(AddChildFamilyViewHolder target, View source) {
    this.target = target;

    // The AsType lookups also check the class: icon must be an ImageView, title and subtitle
    // TextViews, and timeline_access and admin CheckBoxes. The two container lookups accept any
    // View.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    target.timelineAccess = Utils.findRequiredViewAsType(source, R.id.timeline_access, "field 'timelineAccess'", CheckBox.class);
    target.timelineAccessContainer = Utils.findRequiredView(source, R.id.timeline_access_container, "field 'timelineAccessContainer'");
    target.admin = Utils.findRequiredViewAsType(source, R.id.admin, "field 'admin'", CheckBox.class);
    target.adminContainer = Utils.findRequiredView(source, R.id.admin_container, "field 'adminContainer'");
  }

  @Override
  public void unbind() {
    AddChildFamilyViewHolder target = this.target;
    // A second call throws, because the first sets target to null before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the row's views.
    target.icon = null;
    target.title = null;
    target.subtitle = null;
    target.timelineAccess = null;
    target.timelineAccessContainer = null;
    target.admin = null;
    target.adminContainer = null;
  }
}
