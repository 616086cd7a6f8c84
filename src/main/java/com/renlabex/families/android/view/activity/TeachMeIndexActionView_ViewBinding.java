/*
 * Fills the action view's back field by looking its id up in the source view and clears it on
 * unbind. A second unbind throws, because the first call already nulled the target.
 */
package com.renlabex.families.android.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class TeachMeIndexActionView_ViewBinding implements Unbinder {

    private TeachMeIndexActionView target;

    public TeachMeIndexActionView_ViewBinding(TeachMeIndexActionView view) {
        // The view serves as both binding target and the root searched for the back view.
        this(view, view);
    }

    public TeachMeIndexActionView_ViewBinding(TeachMeIndexActionView target, View source) {
        this.target = target;

        target.back = Utils.findRequiredView(source, R.id.back, "field 'back'");
    }

    @Override
    public void unbind() {
        TeachMeIndexActionView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.back = null;
    }
}
