/*
 * Binds the title and description TextViews of a group header holder by id, and clears them on
 * unbind.
 */
package com.renlabex.families.android.view.messages.channel.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class ChannelSettingsGroupHeaderViewHolder_ViewBinding implements Unbinder {

    private ChannelSettingsGroupHeaderViewHolder target;

    public ChannelSettingsGroupHeaderViewHolder_ViewBinding(ChannelSettingsGroupHeaderViewHolder target, View source) {
        this.target = target;
        // The lookup fails if either id is missing or its view is not a TextView.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    }

    @Override
    public void unbind() {
        ChannelSettingsGroupHeaderViewHolder target = this.target;
        // The stored target is cleared before its fields, so unbind works once and a repeat call
        // throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.title = null;
        target.description = null;
    }
}
