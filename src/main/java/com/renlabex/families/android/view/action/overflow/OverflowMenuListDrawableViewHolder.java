package com.renlabex.families.android.view.action.overflow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.renlabex.families.android.databinding.OverflowMenuItemDrawableBinding;

/**
 * One overflow row whose icon is a drawable. The adapter keeps it in the row's tag.
 */
public final class OverflowMenuListDrawableViewHolder {

    /**
     * Creates an instance using layout inflated from overflow_menu_item_drawable
     */
    public static OverflowMenuListDrawableViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
        return new OverflowMenuListDrawableViewHolder(
                OverflowMenuItemDrawableBinding.inflate(inflater, parent, false));
    }

    private final OverflowMenuItemDrawableBinding binding;

    private OverflowMenuListDrawableViewHolder(OverflowMenuItemDrawableBinding binding) {
        this.binding = binding;
    }

    /**
     * @return the top-level view of the layout.
     */
    public View getItemView() {
        return binding.getRoot();
    }

    public void setTitle(CharSequence title) {
        binding.title.setText(title);
    }

    public void setTitle(@StringRes int titleResId) {
        binding.title.setText(titleResId);
    }

    public void setIcon(@DrawableRes int iconResId) {
        binding.icon.setImageResource(iconResId);
    }
}
