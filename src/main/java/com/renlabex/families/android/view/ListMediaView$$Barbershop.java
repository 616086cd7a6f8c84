/*
 * Applies ListMediaView's styleable XML attributes to a view. style records the target in a weak
 * set, then reads four indexed attributes from a TypedArray. It forwards each present value to the
 * matching setter and recycles the array, and hasStyled checks the set.
 */
package com.renlabex.families.android.view;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import io.dradatra.barber.Barber;
import io.dradatra.barber.WeakHashSet;

public class ListMediaView$$Barbershop<T extends ListMediaView> implements Barber.IBarbershop<T> {
    protected WeakHashSet lastStyledTargets = new WeakHashSet();

    public void style(T t, AttributeSet attrs, int[] styleRes, int defStyleAttr, int defStyleRes) {
        // Recorded before the null check, so a target counts as styled even when it was given no
        // attributes.
        lastStyledTargets.add(t);

        if (attrs == null) {
            return;
        }

        TypedArray typedArray = t.getContext().obtainStyledAttributes(attrs, styleRes, defStyleAttr, defStyleRes);
        if (typedArray.hasValue(0)) {
            t.setAnimatedImageLoaded(typedArray.getBoolean(0, false));
        }
        if (typedArray.hasValue(1)) {
            t.setForegroundTintColor(typedArray.getColor(1, Color.WHITE));
        }
        if (typedArray.hasValue(2)) {
            t.setGoneWhenEmpty(typedArray.getBoolean(2, false));
        }
        if (typedArray.hasValue(3)) {
            t.setMediaClickable(typedArray.getBoolean(3, false));
        }
        typedArray.recycle();
    }

    protected boolean hasStyled(T target) {
        return lastStyledTargets.contains(target);
    }
}
