/*
 * Reads the minimum column width dimension into PromoRecyclerView as whole pixels. Every
 * constructor ends up in the Context one.
 */
package com.renlabex.families.android.view.store.promo;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import com.renlabex.families.android.R;

public final class PromoRecyclerView_ViewBinding implements Unbinder {
    public PromoRecyclerView_ViewBinding(PromoRecyclerView target) {
        this(target, target.getContext());
    }

    @Deprecated
    public PromoRecyclerView_ViewBinding(PromoRecyclerView target, View source) {
        this(target, source.getContext());
    }

    public PromoRecyclerView_ViewBinding(PromoRecyclerView target, Context context) {
        Resources res = context.getResources();
        // getDimensionPixelSize rounds the dimension to an integer pixel size, at least 1 for a
        // nonzero value.
        target.minColumnWidth = res.getDimensionPixelSize(R.dimen.promo_image_min_width);
    }

    /**
     * There is nothing to clear, since only a resource value was set.
     */
    @Override
    public void unbind() {

    }
}
