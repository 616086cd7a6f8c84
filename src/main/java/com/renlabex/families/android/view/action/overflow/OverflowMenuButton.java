package com.renlabex.families.android.view.action.overflow;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ListAdapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.ListPopupWindow;

import com.renlabex.families.android.R;

/**
 * A toolbar overflow button: a tap opens a popup list of the subclass's adapter anchored to the
 * button, and a tapped row closes the popup and is reported through {@link #onItemClick(int)}.
 */
public abstract class OverflowMenuButton extends AppCompatImageView {

    private ListPopupWindow popup;

    public OverflowMenuButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverflowMenuButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setImageResource(R.drawable.ic_overflow);
        setScaleType(ScaleType.CENTER);
        setOnClickListener(v -> showPopup());
    }

    protected abstract ListAdapter getAdapter();

    protected abstract void onItemClick(int position);

    /**
     * Colour of the overflow icon; white unless a subclass says otherwise.
     */
    protected int getTintColor() {
        return Color.WHITE;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setColorFilter(getTintColor());
    }

    @Override
    protected void onDetachedFromWindow() {
        if (popup != null) {
            popup.dismiss();
            popup = null;
        }
        super.onDetachedFromWindow();
    }

    private void showPopup() {
        popup = new ListPopupWindow(getContext());
        popup.setAnchorView(this);
        popup.setAdapter(getAdapter());
        popup.setModal(true);
        popup.setContentWidth(getResources().getDimensionPixelSize(R.dimen.overflow_menu_width));
        popup.setOnItemClickListener((parent, view, position, id) -> {
            popup.dismiss();
            onItemClick(position);
        });
        popup.show();
    }
}
