/*
 * Assigns the four view fields of a TeachMeVideoViewHolder from a source view and clears them
 * again on unbind. Each lookup is required, so a missing id or a view of the wrong class throws in
 * the constructor.
 */
package com.renlabex.families.android.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

/**
 * Fills the holder's views by id. A missing required view fails at bind time, not later.
 */
public final class TeachMeVideoViewHolder_ViewBinding implements Unbinder {

    private TeachMeVideoViewHolder target;

    public TeachMeVideoViewHolder_ViewBinding(TeachMeVideoViewHolder target, View source) {
        this.target = target;

        target.button = Utils.findRequiredView(source, R.id.button, "field 'button'");
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    }

    @Override
    public void unbind() {
        TeachMeVideoViewHolder target = this.target;
        // A second unbind finds target already null and throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulled before the fields, so after unbind the binding holds no reference to the holder.
        this.target = null;

        target.button = null;
        target.image = null;
        target.title = null;
        target.subtitle = null;
    }
}
