/*
 * Finds the ImageView with id image in the row, stores it on the holder, and clears it on unbind.
 */
package com.renlabex.families.android.view.store.promo;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class PromoImageViewHolder_ViewBinding implements Unbinder {
    private PromoImageViewHolder target;

    public PromoImageViewHolder_ViewBinding(PromoImageViewHolder target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id of type ImageView.
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    }

    @Override
    public void unbind() {
        PromoImageViewHolder target = this.target;
        // A repeated unbind throws once target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image = null;
    }
}
