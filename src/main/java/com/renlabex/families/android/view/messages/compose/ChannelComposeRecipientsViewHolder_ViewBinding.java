/*
 * Connects the recipientsView field of a ChannelComposeRecipientsViewHolder to the view with id
 * recipients inside the row, and clears that field again on unbind.
 */
package com.renlabex.families.android.view.messages.compose;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class ChannelComposeRecipientsViewHolder_ViewBinding implements Unbinder {
    private ChannelComposeRecipientsViewHolder target;

    public ChannelComposeRecipientsViewHolder_ViewBinding(ChannelComposeRecipientsViewHolder target, View source) {
        this.target = target;

        // Fails at construction if the row has no view with this id, or if that view is not a
        // ChannelComposeRecipientsView.
        target.recipientsView = Utils.findRequiredViewAsType(source, R.id.recipients, "field 'recipientsView'", ChannelComposeRecipientsView.class);
    }

    @Override
    public void unbind() {
        ChannelComposeRecipientsViewHolder target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recipientsView = null;
    }
}
