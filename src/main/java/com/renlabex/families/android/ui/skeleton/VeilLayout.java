/*
 * veil hides the single content view as INVISIBLE and asks for a redraw. dispatchDraw then walks
 * the content tree and paints one rounded block for each visible leaf of non-zero size, placed in
 * this layout's coordinates. The draw pass reads only the veiled flag and the layout reference,
 * and setLayout applies the current flag to new content.
 */
package com.renlabex.families.android.ui.skeleton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.renlabex.families.android.R;

/**
 * Holds one content layout and, while veiled, hides it and draws a skeleton in its place: a
 * rounded block over every visible leaf view of the content. A leaf that is a
 * {@link VeilConfigurationProvider} chooses its own corner radius.
 */
public class VeilLayout extends FrameLayout {

    /**
     * How one placeholder block is drawn.
     */
    public static final class Configuration {
        public final float cornerRadius;

        public Configuration(float cornerRadius) {
            this.cornerRadius = cornerRadius;
        }
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * These rects are reused on every draw pass rather than allocated per block.
     */
    private final Rect rect = new Rect();
    private final RectF rectF = new RectF();
    private final float defaultCornerRadius;

    private View layout;
    private boolean veiled;

    public VeilLayout(Context context) {
        this(context, null);
    }

    public VeilLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VeilLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(ContextCompat.getColor(context, R.color.skeleton_veil));
        // This is 4dp in pixels; at a density of 2.75, for example, the default radius is 11px.
        defaultCornerRadius = 4 * context.getResources().getDisplayMetrics().density;
        setWillNotDraw(false);
    }

    public View getLayout() {
        return layout;
    }

    /**
     * Makes the view the veiled content; it must have no parent.
     */
    public void setLayout(View layout) {
        // Any previous content is dropped first. A null layout leaves the frame empty, and no veil
        // is drawn.
        removeAllViews();
        this.layout = layout;
        if (layout != null) {
            addView(layout);
            layout.setVisibility(veiled ? INVISIBLE : VISIBLE);
        }
        invalidateVeil();
    }

    public boolean isVeiled() {
        return veiled;
    }

    public void veil() {
        veiled = true;
        if (layout != null) {
            // INVISIBLE rather than GONE keeps the content laid out, so its leaves keep the sizes
            // and positions the blocks are drawn from.
            layout.setVisibility(INVISIBLE);
        }
        invalidateVeil();
    }

    public void unVeil() {
        veiled = false;
        if (layout != null) {
            layout.setVisibility(VISIBLE);
        }
        invalidateVeil();
    }

    /**
     * Redraws the skeleton, e.g. after the content's leaves appeared or disappeared.
     */
    public void invalidateVeil() {
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The blocks are drawn after the children, so they sit on top of them.
        super.dispatchDraw(canvas);
        if (veiled && layout != null) {
            drawVeil(canvas, layout);
        }
    }

    private void drawVeil(Canvas canvas, View view) {
        // The root is exempt from this check because veiling makes it INVISIBLE. Any other hidden
        // view is skipped along with its whole subtree.
        if (view != layout && view.getVisibility() != VISIBLE) {
            return;
        }
        // A group that is a provider is drawn as one block instead of being split into its
        // children.
        if (view instanceof ViewGroup && !(view instanceof VeilConfigurationProvider)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                drawVeil(canvas, group.getChildAt(i));
            }
            return;
        }
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        // The view's own drawing rect is shifted into this layout's coordinates. With no
        // scrolling, a 100x40 leaf at (16,8) inside a child placed at (0,120) becomes
        // (16,128)-(116,168).
        view.getDrawingRect(rect);
        offsetDescendantRectToMyCoords(view, rect);
        rectF.set(rect);
        float radius = view instanceof VeilConfigurationProvider
                ? ((VeilConfigurationProvider) view).getVeilConfiguration().cornerRadius
                : defaultCornerRadius;
        canvas.drawRoundRect(rectF, radius, radius, paint);
    }
}
