/*
 * Assigns the four widget fields of a ChannelComposeRecipientsView by looking up their ids under a
 * source view. On unbind it nulls those fields so the view no longer holds its children. The
 * one-argument constructor treats the view as its own source, so the lookups search its children.
 */
package com.renlabex.families.android.view.messages.compose;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.text.TagsEditText;

public final class ChannelComposeRecipientsView_ViewBinding implements Unbinder {
    private ChannelComposeRecipientsView target;

    public ChannelComposeRecipientsView_ViewBinding(ChannelComposeRecipientsView target) {
        this(target, target);
    }

    public ChannelComposeRecipientsView_ViewBinding(ChannelComposeRecipientsView target, View source) {
        this.target = target;

        target.tagsEditText = Utils.findRequiredViewAsType(source, R.id.tags_edit_text, "field 'tagsEditText'", TagsEditText.class);
        // selectRecipients and recipients are used only as plain Views, so no type check is made
        // for them. The other two must be a TagsEditText and a TextView.
        target.selectRecipients = Utils.findRequiredView(source, R.id.select_recipients, "field 'selectRecipients'");
        target.recipients = Utils.findRequiredView(source, R.id.recipients_button, "field 'recipients'");
        target.recipientsLabel = Utils.findRequiredViewAsType(source, R.id.recipients_label, "field 'recipientsLabel'", TextView.class);
    }

    @Override
    public void unbind() {
        ChannelComposeRecipientsView target = this.target;
        // Unbinding twice throws, because target is cleared after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tagsEditText = null;
        target.selectRecipients = null;
        target.recipients = null;
        target.recipientsLabel = null;
    }
}
