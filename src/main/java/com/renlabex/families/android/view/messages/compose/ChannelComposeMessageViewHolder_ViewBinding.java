/*
 * Binds ChannelComposeMessageViewHolder's message field to the row's EditText and clears it on
 * unbind.
 */
package com.renlabex.families.android.view.messages.compose;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class ChannelComposeMessageViewHolder_ViewBinding implements Unbinder {
  private ChannelComposeMessageViewHolder target;

  public ChannelComposeMessageViewHolder_ViewBinding(ChannelComposeMessageViewHolder target,
      View source) {
    this.target = target;

    // Fails with an exception naming the field if the id is missing or the view is not an
    // EditText.
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", EditText.class);
  }

  @Override
  public void unbind() {
    ChannelComposeMessageViewHolder target = this.target;
    // A second unbind is refused, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message = null;
  }
}
