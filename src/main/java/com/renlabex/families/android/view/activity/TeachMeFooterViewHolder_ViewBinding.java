/*
 * Fills the footer holder's animator, error title and error action by looking each one up by id in
 * the source view; the first two must also match their field types. unbind clears those fields and
 * the stored target, so a second call throws.
 */
package com.renlabex.families.android.view.activity;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class TeachMeFooterViewHolder_ViewBinding implements Unbinder {

    private TeachMeFooterViewHolder target;

    public TeachMeFooterViewHolder_ViewBinding(TeachMeFooterViewHolder target, View source) {
        this.target = target;

        // The lookup fails unless the view with this id is a ViewAnimator.
        target.animator = Utils.findRequiredViewAsType(source, R.id.animator, "field 'animator'", ViewAnimator.class);
        target.errorTitle = Utils.findRequiredViewAsType(source, R.id.error_title, "field 'errorTitle'", TextView.class);
        target.errorAction = Utils.findRequiredView(source, R.id.error_action, "field 'errorAction'");
    }

    @Override
    public void unbind() {
        TeachMeFooterViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.animator = null;
        target.errorTitle = null;
        target.errorAction = null;
    }
}
