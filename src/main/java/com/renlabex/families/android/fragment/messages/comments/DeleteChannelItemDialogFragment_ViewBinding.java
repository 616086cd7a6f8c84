/*
 * Finds the dialog's negative and positive views by id in the given view and assigns them to its
 * fields. unbind nulls those fields; the target is cleared first, so a second unbind throws
 * IllegalStateException.
 */
package com.renlabex.families.android.fragment.messages.comments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class DeleteChannelItemDialogFragment_ViewBinding implements Unbinder {

    private DeleteChannelItemDialogFragment target;

    public DeleteChannelItemDialogFragment_ViewBinding(DeleteChannelItemDialogFragment target, View source) {
        this.target = target;

        target.negative = Utils.findRequiredView(source, R.id.negative, "field 'negative'");
        target.positive = Utils.findRequiredView(source, R.id.positive, "field 'positive'");
    }

    @Override
    public void unbind() {
        DeleteChannelItemDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.negative = null;
        target.positive = null;
    }
}
