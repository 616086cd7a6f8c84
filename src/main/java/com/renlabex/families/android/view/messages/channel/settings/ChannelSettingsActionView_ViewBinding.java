/*
 * Looks up the back view by id in the source view and assigns it to the target's field, then
 * clears that field on unbind.
 */
package com.renlabex.families.android.view.messages.channel.settings;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class ChannelSettingsActionView_ViewBinding implements Unbinder {

    private ChannelSettingsActionView target;

    public ChannelSettingsActionView_ViewBinding(ChannelSettingsActionView target) {
        this(target, target);
    }

    public ChannelSettingsActionView_ViewBinding(ChannelSettingsActionView target, View source) {
        this.target = target;
        target.back = Utils.findRequiredView(source, R.id.back, "field 'back'");
    }

    @Override
    public void unbind() {
        ChannelSettingsActionView target = this.target;
        // The stored target is nulled before the field is cleared, so unbind works once and a
        // second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.back = null;
    }
}
