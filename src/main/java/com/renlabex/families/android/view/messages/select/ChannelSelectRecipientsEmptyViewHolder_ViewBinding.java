/*
 * Looks up the row's title TextView inside the given item view and clears the field on unbind.
 */
package com.renlabex.families.android.view.messages.select;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class ChannelSelectRecipientsEmptyViewHolder_ViewBinding implements Unbinder {
  private ChannelSelectRecipientsEmptyViewHolder target;

  public ChannelSelectRecipientsEmptyViewHolder_ViewBinding(ChannelSelectRecipientsEmptyViewHolder target, View source) {
    this.target = target;

    // Fails with the field name in the message if the id is absent or the view is not a TextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    ChannelSelectRecipientsEmptyViewHolder target = this.target;
    // unbind works once; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
