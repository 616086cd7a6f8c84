/*
 * A square frame layout that shrinks while pressed and can also fade, driven by a Rebound spring.
 * Touch events set the spring's target: 0.6 on press and 0 on release or cancel. While the view is
 * attached, spring values scale the view and, when the flag allows, set its alpha. Detaching
 * resets the spring to rest. The alpha flag comes from XML through Barber, or from
 * setAdjustAlphaOnTouch.
 */
package com.renlabex.families.android.view.capture.select.enmasse;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringUtil;
import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.rx.rebound.RxRebound;
import com.renlabex.families.android.view.SquareMeasureFrameLayout;
import com.renlabex.families.android.viewmodel.capture.select.CaptureSelectEnMasseViewModelImpl;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import io.dradatra.barber.Barber;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class CaptureSelectEnMasseMediaViewContainer extends SquareMeasureFrameLayout {

    private final Spring spring;
    /**
     * The flag starts false, so without the attribute the alpha stream emits 0 once, which maps to
     * full opacity.
     */
    private final BehaviorSubject<Boolean> adjustAlphaOnTouchSubject =
            BehaviorSubject.create(false);

    public CaptureSelectEnMasseMediaViewContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Square sides follow the width
        setOrientation(0);

        spring = CaptureSelectEnMasseViewModelImpl.createMediaSpring();

        // Styling runs after the spring and subject exist, because it can call
        // setAdjustAlphaOnTouch.
        Barber.style(this, attrs, R.styleable.CaptureSelectEnMasseMediaViewContainer, defStyle);
    }

    public CaptureSelectEnMasseMediaViewContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        RxRebound.springUpdates(spring)
                .compose(RxLifecycleAndroid.bindView(this))
                .map(value -> SpringUtil.mapValueFromRangeToRange(value, 0, 1, 1, 0.85))
                .map(Double::floatValue)
                .subscribe(floatValue -> {
                    setScaleX(floatValue);
                    setScaleY(floatValue);
                });

        adjustAlphaOnTouchSubject.switchMap(
                adjustAlphaOnTouch -> adjustAlphaOnTouch?RxRebound.springUpdates(spring) : Observable.just(0d))
                .compose(RxLifecycleAndroid.bindView(this))
                .map(value -> SpringUtil.mapValueFromRangeToRange(value, 0, 1, 1, 0.5))
                .map(Double::floatValue)
                .subscribe(floatValue -> setAlpha(Math.min(1.0f, Math.max(0.0f, floatValue))));
    }

    @Override protected void onDetachedFromWindow() {
        // Resetting at rest means a view that is reattached later doesn't start shrunken or faded.
        resetSpring();
        super.onDetachedFromWindow();
    }

    @Override public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                spring.setEndValue(0.6);
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                spring.setEndValue(0);
                break;
        }
        // The spring only reacts to touches. Whether the event counts as handled is left to the
        // superclass.
        return super.onTouchEvent(event);
    }

    public void resetSpring() {
        spring.setCurrentValue(0, true);
    }

    public void setAdjustAlphaOnTouch(boolean adjustAlphaOnTouch) {
        // Emitting on the subject switches the alpha stream while the view is attached, so the
        // change takes effect at once.
        adjustAlphaOnTouchSubject.onNext(adjustAlphaOnTouch);
    }
}
