package com.renlabex.families.android.view.action.overflow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.StringRes;

import com.renlabex.families.android.databinding.OverflowMenuItemBinding;

/**
 * One overflow row whose icon is an icon-font glyph string. The adapter keeps it in the row's tag.
 */
public final class OverflowMenuListViewHolder {

    /**
     * Creates an instance using layout inflated from overflow_menu_item
     */
    public static OverflowMenuListViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
        return new OverflowMenuListViewHolder(OverflowMenuItemBinding.inflate(inflater, parent, false));
    }

    private final OverflowMenuItemBinding binding;

    private OverflowMenuListViewHolder(OverflowMenuItemBinding binding) {
        this.binding = binding;
    }

    /**
     * @return the top-level view of the layout.
     */
    public View getItemView() {
        return binding.getRoot();
    }

    public void setTitle(@StringRes int titleResId) {
        binding.title.setText(titleResId);
    }

    public void setIcon(@StringRes int iconResId) {
        binding.icon.setText(iconResId);
    }
}
