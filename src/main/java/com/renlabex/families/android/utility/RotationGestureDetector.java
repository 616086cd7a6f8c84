/*
 * Turns raw touch events into a begin, rotate, end sequence for a listener, tracking the angle of
 * the line between the first two pointers.
 */
package com.renlabex.families.android.utility;

import android.content.Context;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

/**
 * Detects two-finger rotation, reporting the angle turned since the last event in degrees.
 */
public class RotationGestureDetector {

    public interface OnRotationGestureListener {
        boolean onRotationBegin(RotationGestureDetector detector);

        boolean onRotate(RotationGestureDetector detector);

        void onRotationEnd(RotationGestureDetector detector);
    }

    /**
     * Accepts every gesture and every step, so subclasses override only what they need.
     */
    public static class SimpleOnRotationGestureListener implements OnRotationGestureListener {
        @Override public boolean onRotationBegin(RotationGestureDetector detector) { return true; }

        @Override public boolean onRotate(RotationGestureDetector detector) { return true; }

        @Override public void onRotationEnd(RotationGestureDetector detector) { }
    }

    private final OnRotationGestureListener listener;
    private boolean inProgress;
    /**
     * The angle of the line from pointer 0 to pointer 1 at the last step the listener accepted.
     */
    private float previousAngle;
    private float rotationDelta;

    public RotationGestureDetector(@NonNull Context context, @NonNull OnRotationGestureListener listener) {
        this.listener = listener;
    }

    /** Degrees turned since the previous onRotate, clockwise positive. */
    public float getRotationDelta() {
        return rotationDelta;
    }

    public boolean onTouchEvent(@NonNull MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // A gesture starts only when the second finger lands. A third finger does not
                // restart it.
                if (event.getPointerCount() == 2) {
                    previousAngle = angle(event);
                    rotationDelta = 0;
                    // The listener's answer decides whether MOVE events are tracked at all.
                    inProgress = listener.onRotationBegin(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (inProgress && event.getPointerCount() >= 2) {
                    float angle = angle(event);
                    rotationDelta = angle - previousAngle;
                    // This wraps the jump across ±180. For example, going from 170 to -170 gives
                    // -340, which becomes +20.
                    if (rotationDelta > 180) rotationDelta -= 360;
                    if (rotationDelta < -180) rotationDelta += 360;
                    // If the listener declines, previousAngle stays put, so the next delta counts
                    // from the last accepted angle.
                    if (listener.onRotate(this)) {
                        previousAngle = angle;
                    }
                }
                break;
            // Lifting any pointer ends the gesture, even a third one while two remain.
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (inProgress) {
                    inProgress = false;
                    listener.onRotationEnd(this);
                }
                break;
            default:
                break;
        }
        // Every event is reported as consumed, whether or not a rotation is in progress.
        return true;
    }

    private static float angle(MotionEvent event) {
        double dx = event.getX(1) - event.getX(0);
        double dy = event.getY(1) - event.getY(0);
        // atan2 gives an angle from -180 to 180 degrees.
        return (float) Math.toDegrees(Math.atan2(dy, dx));
    }
}
