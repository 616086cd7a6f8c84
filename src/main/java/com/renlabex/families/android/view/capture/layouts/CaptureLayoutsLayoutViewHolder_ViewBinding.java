/*
 * Connects the layout view holder to its item view. It finds the image, routes the image's touches
 * to the holder's onTouchEvent, and reads the three tint colors from the view's context. unbind
 * undoes the view and listener wiring and can run only once.
 */
package com.renlabex.families.android.view.capture.layouts;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class CaptureLayoutsLayoutViewHolder_ViewBinding implements Unbinder {
    private CaptureLayoutsLayoutViewHolder target;

    private View imageTouchView;

    public CaptureLayoutsLayoutViewHolder_ViewBinding(final CaptureLayoutsLayoutViewHolder target,
            View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description if the layout has no view with the image
        // id.
        view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'onTouchEvent'");
        target.image = Utils.castView(view, R.id.image, "field 'image'", ImageView.class);
        // Kept so unbind can still remove the touch listener after target.image is cleared.
        imageTouchView = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View touchedView, MotionEvent event) {
                return target.onTouchEvent(event);
            }
        });
        Context context = source.getContext();
        // Colors are read once here from the item view's context.
        target.normalColor = ContextCompat.getColor(context, R.color.normal_text_color_dark);
        target.selectedColor = ContextCompat.getColor(context, R.color.app_accent);
        target.disabledColor = ContextCompat.getColor(context, R.color.normal_text_color_light);
    }

    @Override
    public void unbind() {
        CaptureLayoutsLayoutViewHolder target = this.target;
        if (target == null) {
            // A second unbind throws instead of doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.image = null;

        imageTouchView.setOnTouchListener(null);
        imageTouchView = null;
    }
}
