package com.renlabex.families.android.utility;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import java.util.List;

public final class ViewUtils {
    
    private ViewUtils() {
        // This class is not publicly instantiable.
    }
    
    /**
     * Check whether a point is within the boundaries of a view in a certain rotation
     *
     * @param x The x coordinate of the point being tested
     * @param y The y coordinate of the point being tested
     * @param view the view in question
     * @return true if the point is within the view in a certain rotation, false otherwise
     */
    public static boolean isPointInsideView(float x, float y, View view) {
        int[] location = new int[2];
        
        float rotation = view.getRotation();
        float rotationInRadians = (float) Math.toRadians(rotation);
        
        // Unrotate view before getting location. This gets the x, y in the global coordinate space.
        view.setRotation(0);
        // Rotation is cleared around getLocationInWindow because the reported location would
        // otherwise reflect the rotated view; it is restored straight after.
        view.getLocationInWindow(location);
        view.setRotation(rotation);
        
        float viewX = location[0];
        float viewY = location[1];
        // Centre of the scaled, unrotated view; width and height are multiplied by the scale
        // factors so the hit area matches the drawn size.
        float centerX = viewX + (view.getWidth() * view.getScaleX()) / 2;
        float centerY = viewY + (view.getHeight() * view.getScaleY()) / 2;
        
        float sinAngle = (float) Math.sin(rotationInRadians);
        float cosAngle = (float) Math.cos(rotationInRadians);
        
        // Rotates the touch point by the inverse of the view's rotation about its centre, so it
        // can be tested against the unrotated bounds. E.g. at 90° with centre (50, 50), the point
        // (60, 50) maps to (50, 40).
        float px = centerX + cosAngle * (x - centerX) + sinAngle * (y - centerY);
        float py = centerY + -sinAngle * (x - centerX) + cosAngle * (y - centerY);
        
        // Comparisons are strict, so a point exactly on an edge counts as outside.
        return px > viewX && px < viewX + view.getWidth() * view.getScaleX() && py > viewY && py < viewY + view.getHeight() * view.getScaleY();
    }
    
    /**
     * Get a Rect of the bounding rect of the view in the global coordinate space.
     *
     * @param view the view to measure
     * @return a Rect defining the bounding area of the view.
     */
    public static Rect boundingRectInWindow(View view) {
        int[] location = new int[2];
        
        float rotation = view.getRotation();
        
        // Unrotate view before getting location. This gets the x, y in the global coordinate space.
        view.setRotation(0);
        view.getLocationInWindow(location);
        view.setRotation(rotation);
        
        float viewX = location[0];
        float viewY = location[1];
        
        float right = viewX + view.getWidth() * view.getScaleX();
        float bottom = viewY + view.getHeight() * view.getScaleY();
        
        float centerX = viewX + (view.getWidth() * view.getScaleX()) / 2;
        float centerY = viewY + (view.getHeight() * view.getScaleY()) / 2;
        
        RectF rect = new RectF(viewX, viewY, right, bottom);
        Matrix matrix = new Matrix();
        // Rotating the rectangle about its centre and mapping it yields the axis-aligned box
        // around the rotated view. E.g. a 100x50 view at (0, 0) rotated 90° gives (25, -25, 75,
        // 75).
        matrix.setRotate(rotation, centerX, centerY);
        matrix.mapRect(rect);
        
        Rect output = new Rect();
        // Each edge is rounded to the nearest whole pixel.
        rect.round(output);
        
        return output;
        
    }
    
    /**
     * Fills a container to a certain count of Views, reusing pooled Views where available and
     * moving removed Views back into the pool.
     *
     * @param childCount the number of elements we need to handle
     * @param container the ViewGroup container we are managing
     * @param recycled the list of currently available recycleable Views
     * @param layoutRes the id of the resource file describing the View we need to manufacture
     * @param <T> The type of the View that we are managing
     */
    public static <T extends View> void prepareForScrappableCount(int childCount, ViewGroup container, List<T> recycled, @LayoutRes int layoutRes) {
        // Negative counts are rejected before any View is touched.
        if (childCount < 0) {
            throw new IllegalArgumentException("Asked to prepare for < 0 count (" + childCount + ")");
        }
        
        if (childCount == container.getChildCount()) {
            return;
        }
        
        if (childCount > container.getChildCount()) {
            while (childCount != container.getChildCount()) {
                T v;
                if (recycled.size() > 0) {
                    // Pooled Views are taken from the end of the list and removed children are
                    // appended there, so the most recently removed View is reused first.
                    v = recycled.remove(recycled.size() - 1);
                } else {
                    // Inflated without attaching so the container supplies the layout params and
                    // addView below does the only attachment.
                    v = (T) LayoutInflater.from(container.getContext()).inflate(layoutRes, container, false);
                }
                container.addView(v);
            }
        } else {
            while (childCount != container.getChildCount()) {
                // Children are always removed from the end, so the first childCount children keep
                // their positions.
                View view = container.getChildAt(container.getChildCount() - 1);
                container.removeViewAt(container.getChildCount() - 1);
                recycled.add((T) view);
            }
        }
    }
    
}
