/*
 * Connects ActivityViewHolder's activityView field to the view with id activity in the given
 * source, and clears the field on unbind.
 */
package com.renlabex.families.android.view.activitystream;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class ActivityViewHolder_ViewBinding implements Unbinder {
    private ActivityViewHolder target;

    @UiThread
    public ActivityViewHolder_ViewBinding(ActivityViewHolder target, View source) {
        this.target = target;

        // Throws if the source has no view with that id or the view is not an ActivityView.
        target.activityView = Utils.findRequiredViewAsType(source, R.id.activity, "field 'activityView'", ActivityView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityViewHolder target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.activityView = null;
    }
}
