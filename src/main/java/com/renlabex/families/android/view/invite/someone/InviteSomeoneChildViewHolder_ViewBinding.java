/*
 * Looks up the six widgets of an InviteSomeoneChildViewHolder in a given row view, stores them in
 * the holder's fields, and clears them on unbind. The image, the name and both checkboxes are
 * checked against their expected classes, while the two containers are kept as plain View; any
 * missing id fails the bind. There is no one-argument constructor, because the holder is not
 * itself a view and the row has to be passed in as the source.
 */
package com.renlabex.families.android.view.invite.someone;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class InviteSomeoneChildViewHolder_ViewBinding implements Unbinder {
  private InviteSomeoneChildViewHolder target;

  @UiThread
  public InviteSomeoneChildViewHolder_ViewBinding(InviteSomeoneChildViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.timelineAccess = Utils.findRequiredViewAsType(source, R.id.timeline_access, "field 'timelineAccess'", CheckBox.class);
    target.timelineAccessContainer = Utils.findRequiredView(source, R.id.timeline_access_container, "field 'timelineAccessContainer'");
    target.admin = Utils.findRequiredViewAsType(source, R.id.admin, "field 'admin'", CheckBox.class);
    target.adminContainer = Utils.findRequiredView(source, R.id.admin_container, "field 'adminContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteSomeoneChildViewHolder target = this.target;
    // Unbinding twice throws rather than repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.name = null;
    target.timelineAccess = null;
    target.timelineAccessContainer = null;
    target.admin = null;
    target.adminContainer = null;
  }
}
