package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for an AppCompat-flavoured FrameLayout that the app's custom views extend; no published
 * appcompat carries this name. It is a plain FrameLayout with the three usual constructors.
 */
public class AppCompatFrameLayout extends FrameLayout {

    public AppCompatFrameLayout(Context context) {
        super(context);
    }

    public AppCompatFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppCompatFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
