/*
 * Binds the aspect-ratio frame and the image of a media row to the holder's fields, and nulls them
 * on unbind.
 */
package com.renlabex.families.android.view.store.promo;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.AspectRatioFrameLayout;

public final class PromoMediaViewHolder_ViewBinding implements Unbinder {
    private PromoMediaViewHolder target;

    public PromoMediaViewHolder_ViewBinding(PromoMediaViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has a different type.
        target.ratioLayout = Utils.findRequiredViewAsType(source, R.id.aspect_layout, "field 'ratioLayout'", AspectRatioFrameLayout.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    }

    @Override
    public void unbind() {
        PromoMediaViewHolder target = this.target;
        // A second unbind call throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ratioLayout = null;
        target.image = null;
    }
}
