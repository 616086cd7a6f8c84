/*
 * Finds the title, back and menu views by id in a source view, assigns them to the
 * ChannelActionView's fields, and clears those fields on unbind.
 */
package com.renlabex.families.android.view.messages.channel;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class ChannelActionView_ViewBinding implements Unbinder {
  private ChannelActionView target;

  public ChannelActionView_ViewBinding(ChannelActionView target) {
    // The view itself is the search root.
    this(target, target);
  }

  public ChannelActionView_ViewBinding(ChannelActionView target, View source) {
    this.target = target;

    // Required lookups throw if the id is absent or the view is of another class; the string names
    // the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.back = Utils.findRequiredView(source, R.id.back, "field 'back'");
    target.menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menu'", ChannelMenuButton.class);
  }

  @Override
  public void unbind() {
    ChannelActionView target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.back = null;
    target.menu = null;
  }
}
