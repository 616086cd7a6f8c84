package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for an AppCompat-flavoured ViewGroup that the app's custom views extend; no published
 * appcompat carries this name. Unlike ViewGroup its onLayout is concrete: it places each visible
 * child at the top-left padding corner with its measured size, so subclasses may call super.
 */
public class AppCompatViewGroup extends ViewGroup {

    public AppCompatViewGroup(Context context) {
        super(context);
    }

    public AppCompatViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppCompatViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.layout(getPaddingLeft(), getPaddingTop(),
                        getPaddingLeft() + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            }
        }
    }
}
