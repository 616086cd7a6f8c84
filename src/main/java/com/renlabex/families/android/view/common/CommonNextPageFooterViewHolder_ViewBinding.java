/*
 * Binds the footer's animator, error title and error action views by id; each must exist with the
 * expected type or binding fails. unbind clears all three fields.
 */
package com.renlabex.families.android.view.common;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public class CommonNextPageFooterViewHolder_ViewBinding implements Unbinder {
    private CommonNextPageFooterViewHolder target;

    public CommonNextPageFooterViewHolder_ViewBinding(CommonNextPageFooterViewHolder target, View source) {
        this.target = target;

        target.animator = Utils.findRequiredViewAsType(source, R.id.animator, "field 'animator'", ViewAnimator.class);
        target.errorTitle = Utils.findRequiredViewAsType(source, R.id.error_title, "field 'errorTitle'", TextView.class);
        target.errorAction = Utils.findRequiredViewAsType(source, R.id.error_action, "field 'errorAction'", TextView.class);
    }

    @Override
    public void unbind() {
        CommonNextPageFooterViewHolder target = this.target;
        // The target is nulled before the fields are cleared, so a second unbind call fails fast
        // with IllegalStateException rather than touching the holder again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.animator = null;
        target.errorTitle = null;
        target.errorAction = null;
    }
}
