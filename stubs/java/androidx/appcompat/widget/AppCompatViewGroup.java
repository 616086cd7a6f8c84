package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * Stand-in for an AppCompat-flavoured ViewGroup that the app's custom views extend; no published
 * appcompat carries this name. Unlike ViewGroup its onLayout is concrete and moves no child, so a
 * subclass that places its children itself may call super afterwards without undoing its layout.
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
    }
}
