/*
 * Assigns the holder's user field from the row by id, failing with the field name when that view
 * is missing or is not a user view, and nulls the field on unbind.
 */
package com.renlabex.families.android.view.messages.select;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class ChannelSelectRecipientsUserViewHolder_ViewBinding implements Unbinder {

    private ChannelSelectRecipientsUserViewHolder target;

    @UiThread
    public ChannelSelectRecipientsUserViewHolder_ViewBinding(ChannelSelectRecipientsUserViewHolder target,
            View source) {
        this.target = target;

        target.user = Utils.findRequiredViewAsType(source, R.id.user, "field 'user'", ChannelSelectRecipientsUserView.class);
    }

    @Override
    public void unbind() {
        ChannelSelectRecipientsUserViewHolder target = this.target;
        // Because target was cleared on the first call, a repeated unbind throws instead of
        // passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.user = null;
    }
}
