/*
 * Wires the three child views of PromoActionView into its fields and clears them again on unbind.
 * The one-argument constructor searches the view itself, so the children must be in its own
 * hierarchy.
 */
package com.renlabex.families.android.view.store.promo;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class PromoActionView_ViewBinding implements Unbinder {
    private PromoActionView target;

    public PromoActionView_ViewBinding(PromoActionView target) {
        this(target, target);
    }

    public PromoActionView_ViewBinding(PromoActionView target, View source) {
        this.target = target;

        // findRequiredView throws when the id is absent, so a layout lacking back, animator or
        // price cannot be bound.
        target.back = Utils.findRequiredView(source, R.id.back, "field 'back'");
        target.animator = Utils.findRequiredViewAsType(source, R.id.animator, "field 'animator'", ViewAnimator.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    }

    @Override
    public void unbind() {
        PromoActionView target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.animator = null;
        target.price = null;
    }
}
