/*
 * Binds a ChannelsErrorView's four child views by id, reads the bottom navigation height from
 * resources, and clears the view references on unbind.
 */
package com.renlabex.families.android.view.messages.channels;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class ChannelsErrorView_ViewBinding implements Unbinder {
  private ChannelsErrorView target;

  public ChannelsErrorView_ViewBinding(ChannelsErrorView target) {
    // The view searches its own children.
    this(target, target);
  }

  public ChannelsErrorView_ViewBinding(ChannelsErrorView target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    // action is bound as a plain View, so the view with that id may be of any type.
    target.action = Utils.findRequiredView(source, R.id.action, "field 'action'");
    Context context = source.getContext();
    Resources resources = context.getResources();
    // Read once, as whole pixels, from the resources of the view's context at bind time.
    target.bottomNavigationHeight = resources.getDimensionPixelSize(R.dimen.bottom_navigation_height);
  }

  @Override
  public void unbind() {
    ChannelsErrorView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view references are cleared; bottomNavigationHeight is a primitive and keeps its
    // value.
    target.image = null;
    target.title = null;
    target.description = null;
    target.action = null;
  }
}
