/*
 * Finds the embedded error panel inside the row's item view and clears the field on unbind.
 */
package com.renlabex.families.android.view.messages.select;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class ChannelSelectRecipientsErrorViewHolder_ViewBinding implements Unbinder {
  private ChannelSelectRecipientsErrorViewHolder target;

  public ChannelSelectRecipientsErrorViewHolder_ViewBinding(ChannelSelectRecipientsErrorViewHolder target, View source) {
    this.target = target;

    // Throws, naming errorView, if the id is missing or the view is not a
    // ChannelSelectRecipientsErrorView.
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error, "field 'errorView'", ChannelSelectRecipientsErrorView.class);
  }

  @Override
  public void unbind() {
    ChannelSelectRecipientsErrorViewHolder target = this.target;
    // Only one unbind is allowed per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorView = null;
  }
}
