/*
 * Sets the back field of an InviteContactsActionView from a source view and clears it on unbind. A
 * missing back id throws in the constructor, and a second unbind throws because target is already
 * null.
 */
package com.renlabex.families.android.view.invite.contacts;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class InviteContactsActionView_ViewBinding implements Unbinder {

    private InviteContactsActionView target;

    /**
     * The view is both the target and the source of its bindings.
     */
    public InviteContactsActionView_ViewBinding(InviteContactsActionView view) {
        this(view, view);
    }

    public InviteContactsActionView_ViewBinding(InviteContactsActionView target, View source) {
        this.target = target;

        target.back = Utils.findRequiredView(source, R.id.back, "field 'back'");
    }

    @Override
    public void unbind() {
        InviteContactsActionView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared before the field, so the binding keeps no reference to the view.
        this.target = null;

        target.back = null;
    }
}
