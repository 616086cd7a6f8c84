/*
 * Looks up the four views of ChannelComposeActionView by id and assigns them to its fields, then
 * clears them again on unbind.
 */
package com.renlabex.families.android.view.messages.compose;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class ChannelComposeActionView_ViewBinding implements Unbinder {
  private ChannelComposeActionView target;

  public ChannelComposeActionView_ViewBinding(ChannelComposeActionView target) {
    // The view itself is the root searched for the child ids.
    this(target, target);
  }

  public ChannelComposeActionView_ViewBinding(ChannelComposeActionView target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or, for the typed
    // lookups, the view is of the wrong class.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.back = Utils.findRequiredView(source, R.id.back, "field 'back'");
    target.forward = Utils.findRequiredViewAsType(source, R.id.forward, "field 'forward'", TextView.class);
    target.forwardIndeterminate = Utils.findRequiredView(source, R.id.forward_indeterminate, "field 'forwardIndeterminate'");
  }

  @Override
  public void unbind() {
    ChannelComposeActionView target = this.target;
    // A second unbind is refused, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.back = null;
    target.forward = null;
    target.forwardIndeterminate = null;
  }
}
