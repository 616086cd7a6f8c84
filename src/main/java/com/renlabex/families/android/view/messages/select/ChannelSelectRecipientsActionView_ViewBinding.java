/*
 * Fills the action view's title, back and forward fields from a view tree and clears them again on
 * unbind.
 */
package com.renlabex.families.android.view.messages.select;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class ChannelSelectRecipientsActionView_ViewBinding implements Unbinder {
  private ChannelSelectRecipientsActionView target;

  public ChannelSelectRecipientsActionView_ViewBinding(ChannelSelectRecipientsActionView target) {
    // The view itself is the root searched for the child ids.
    this(target, target);
  }

  public ChannelSelectRecipientsActionView_ViewBinding(ChannelSelectRecipientsActionView target, View source) {
    this.target = target;

    // Required lookups throw when the id is missing or, for the typed ones, when the view is not a
    // TextView, naming the field in the message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.back = Utils.findRequiredView(source, R.id.back, "field 'back'");
    target.forward = Utils.findRequiredViewAsType(source, R.id.forward, "field 'forward'", TextView.class);
  }

  @Override
  public void unbind() {
    ChannelSelectRecipientsActionView target = this.target;
    // A second unbind fails here, since target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.back = null;
    target.forward = null;
  }
}
