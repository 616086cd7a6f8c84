/*
 * Swallows taps that would otherwise reach views drawn beneath this frame. Subscribing to clicks
 * with an empty subscriber installs a click listener, which makes the frame clickable, so touches
 * that land on it are consumed here.
 */
package com.renlabex.families.android.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.jakewharton.rxbinding.view.RxView;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

public class CommonDisablerLayout extends FrameLayout {
    public CommonDisablerLayout(Context context) {
        super(context);
    }

    public CommonDisablerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonDisablerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CommonDisablerLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // This subscribes again on each attach, and bindView ends the subscription when the view
        // detaches, so reattaching does not stack listeners.
        RxView.clicks(this)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe();
    }
}
