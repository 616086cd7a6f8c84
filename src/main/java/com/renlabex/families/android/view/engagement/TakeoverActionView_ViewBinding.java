/*
 * Sets TakeoverActionView's cornerRadius from the button_opaque_corner_radius dimension. All
 * constructors lead to the Context one, which reads the value with getDimension as an unrounded
 * float. unbind does nothing because only a number was set, with no view reference to clear.
 */
package com.renlabex.families.android.view.engagement;

import android.content.Context;
import android.view.View;

import butterknife.Unbinder;

import com.renlabex.families.android.R;

public final class TakeoverActionView_ViewBinding implements Unbinder {

    public TakeoverActionView_ViewBinding(TakeoverActionView target) {
        this(target, target.getContext());
    }

    @Deprecated
    public TakeoverActionView_ViewBinding(TakeoverActionView target, View source) {
        // Only the source's context is used; the source view itself is never read.
        this(target, source.getContext());
    }

    public TakeoverActionView_ViewBinding(TakeoverActionView target, Context context) {
        target.cornerRadius = context.getResources().getDimension(R.dimen.button_opaque_corner_radius);
    }

    @Override
    public void unbind() {
        // nothing
    }
}
