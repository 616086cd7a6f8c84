/*
 * Finds the name and value views by id in the source view, casting each to its field's type, and
 * clears both fields on unbind.
 */
package com.renlabex.families.android.view.messages.channel.settings;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class ChannelSettingsBooleanSettingViewHolder_ViewBinding implements Unbinder {

    private ChannelSettingsBooleanSettingViewHolder target;

    public ChannelSettingsBooleanSettingViewHolder_ViewBinding(ChannelSettingsBooleanSettingViewHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType fails when an id is missing or the view has a different type, so
        // the layout must supply a TextView and a CompoundButton under these ids.
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", CompoundButton.class);
    }

    @Override
    public void unbind() {
        ChannelSettingsBooleanSettingViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.name = null;
        target.value = null;
    }
}
