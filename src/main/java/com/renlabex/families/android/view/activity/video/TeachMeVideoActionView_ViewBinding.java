/*
 * Sets and later clears the back and title fields of a TeachMeVideoActionView. Each lookup is
 * required, so a missing id, or a title view that isn't a TextView, throws in the constructor.
 */
package com.renlabex.families.android.view.activity.video;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class TeachMeVideoActionView_ViewBinding implements Unbinder {

    private TeachMeVideoActionView target;

    /**
     * The view is both the target and the source of its bindings.
     */
    public TeachMeVideoActionView_ViewBinding(TeachMeVideoActionView view) {
        this(view, view);
    }

    public TeachMeVideoActionView_ViewBinding(TeachMeVideoActionView target, View source) {
        this.target = target;

        target.back = Utils.findRequiredView(source, R.id.back, "field 'back'");
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
        TeachMeVideoActionView target = this.target;
        // A second unbind throws, since the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Dropping target first means the binding keeps no reference to the view after unbind.
        this.target = null;

        target.back = null;
        target.title = null;
    }
}
