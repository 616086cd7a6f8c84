/*
 * Fills the error holder's three view fields by looking each one up by id in the source view.
 * unbind nulls those fields and its own target. The title and description lookups also require a
 * TextView.
 */
package com.renlabex.families.android.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class TeachMeErrorViewHolder_ViewBinding implements Unbinder {

    private TeachMeErrorViewHolder target;

    public TeachMeErrorViewHolder_ViewBinding(TeachMeErrorViewHolder target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
        target.action = Utils.findRequiredView(source, R.id.action, "field 'action'");
    }

    @Override
    public void unbind() {
        TeachMeErrorViewHolder target = this.target;
        // Because the first unbind clears target, a second unbind throws instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.title = null;
        target.description = null;
        target.action = null;
    }
}
