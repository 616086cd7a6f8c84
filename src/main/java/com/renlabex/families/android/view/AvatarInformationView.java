/*
 * A circular information badge. The constructor fixes a white tint on the icon and sets the
 * background drawable. setIconAndColor later swaps the icon and tints only the background.
 */
package com.renlabex.families.android.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.renlabex.families.android.R;

/**
 * Displays a white-tinted icon on a tintable circular background.
 */
public final class AvatarInformationView extends AppCompatImageView {

    public AvatarInformationView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvatarInformationView(final Context context,
                                 final AttributeSet attrs,
                                 final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The image tint stays white for every icon; only the background tint changes from call to
        // call.
        setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), android.R.color.white)));
        setBackgroundResource(R.drawable.avatar_information_background);
    }

    public void setIconAndColor(@DrawableRes final int icon, @ColorRes final int color) {
        // Both arguments are resource ids. The color is resolved to an int through ContextCompat
        // before it tints the background drawable set in the constructor.
        setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), color)));
        setImageResource(icon);
    }
}
