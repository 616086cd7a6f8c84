/*
 * Looks up the takeover screen's title, message, button and image views, assigns them to the
 * fragment's fields and clears them on unbind. Every view is required, so a layout missing any of
 * these ids fails at bind time.
 */
package com.renlabex.families.android.fragment.engagment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class InternalTakeoverFragment_ViewBinding implements Unbinder {
    private InternalTakeoverFragment target;

    public InternalTakeoverFragment_ViewBinding(InternalTakeoverFragment target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
        target.positive = Utils.findRequiredViewAsType(source, R.id.positive, "field 'positive'", TextView.class);
        target.negative = Utils.findRequiredViewAsType(source, R.id.negative, "field 'negative'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    }

    @Override
    public void unbind() {
        InternalTakeoverFragment target = this.target;
        // Unbinding twice throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields keeps the fragment from referencing views after its view hierarchy is
        // gone.
        target.title = null;
        target.message = null;
        target.positive = null;
        target.negative = null;
        target.image = null;
    }
}
