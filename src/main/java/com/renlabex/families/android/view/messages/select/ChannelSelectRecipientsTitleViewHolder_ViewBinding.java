/*
 * Fills the title holder's two view fields from the row view and clears them again on unbind. The
 * constructor looks up each id with the required-view helpers. These fail with the quoted field
 * name when a view is missing or, for the title, is not a TextView. Unbind may run only once.
 */
package com.renlabex.families.android.view.messages.select;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class ChannelSelectRecipientsTitleViewHolder_ViewBinding implements Unbinder {

    private ChannelSelectRecipientsTitleViewHolder target;

    @UiThread
    public ChannelSelectRecipientsTitleViewHolder_ViewBinding(ChannelSelectRecipientsTitleViewHolder target,
            View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.contentSeparator = Utils.findRequiredView(source, R.id.content_separator,
                "field 'contentSeparator'");
    }

    @Override
    public void unbind() {
        ChannelSelectRecipientsTitleViewHolder target = this.target;
        // Clearing target on the first call makes a second unbind throw instead of quietly nulling
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.contentSeparator = null;
    }
}
