/*
 * Finds the title TextView in the row, stores it on the holder, and nulls it on unbind.
 */
package com.renlabex.families.android.view.store.promo;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class PromoTitleViewHolder_ViewBinding implements Unbinder {
    private PromoTitleViewHolder target;

    public PromoTitleViewHolder_ViewBinding(PromoTitleViewHolder target, View source) {
        this.target = target;

        // Throws if no view with id title exists or it is not a TextView.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
        PromoTitleViewHolder target = this.target;
        // A repeated unbind throws after the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
    }
}
