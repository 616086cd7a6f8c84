/*
 * Looks up the title and description TextViews in the row layout, stores them on the holder, and
 * clears them on unbind.
 */
package com.renlabex.families.android.view.store.promo;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class PromoCoreViewHolder_ViewBinding implements Unbinder {
    private PromoCoreViewHolder target;

    public PromoCoreViewHolder_ViewBinding(PromoCoreViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not a TextView.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    }

    @Override
    public void unbind() {
        PromoCoreViewHolder target = this.target;
        // Calling unbind twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.description = null;
    }
}
