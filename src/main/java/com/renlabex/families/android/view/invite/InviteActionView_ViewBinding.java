/*
 * Sets the back field of an InviteActionView from a source view and clears it on unbind. A missing
 * back id throws in the constructor, and a second unbind throws because target is already null.
 */
package com.renlabex.families.android.view.invite;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class InviteActionView_ViewBinding implements Unbinder {

    private InviteActionView target;

    /**
     * The view is both the target and the source of its bindings.
     */
    public InviteActionView_ViewBinding(InviteActionView view) {
        this(view, view);
    }

    public InviteActionView_ViewBinding(InviteActionView target, View source) {
        this.target = target;

        target.back = Utils.findRequiredView(source, R.id.back, "field 'back'");
    }

    @Override
    public void unbind() {
        InviteActionView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared first, so any later unbind fails the null check.
        this.target = null;

        target.back = null;
    }
}
