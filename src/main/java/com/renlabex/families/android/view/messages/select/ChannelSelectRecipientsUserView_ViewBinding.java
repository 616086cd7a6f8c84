/*
 * Looks up the user view's icon, title, subtitle and checkbox by id, assigns them to its fields,
 * and nulls all four on unbind. Each lookup requires the view to exist with the stated type and
 * names the field in the failure. Unbind may run only once.
 */
package com.renlabex.families.android.view.messages.select;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class ChannelSelectRecipientsUserView_ViewBinding implements Unbinder {

    private ChannelSelectRecipientsUserView target;

    @UiThread
    public ChannelSelectRecipientsUserView_ViewBinding(ChannelSelectRecipientsUserView view) {
        // The one-argument form uses the view as both target and search root, since the row's
        // children live inside it.
        this(view, view);
    }

    @UiThread
    public ChannelSelectRecipientsUserView_ViewBinding(ChannelSelectRecipientsUserView target,
            View source) {
        this.target = target;

        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    }

    @Override
    public void unbind() {
        ChannelSelectRecipientsUserView target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.icon = null;
        target.title = null;
        target.subtitle = null;
        target.checkBox = null;
    }
}
