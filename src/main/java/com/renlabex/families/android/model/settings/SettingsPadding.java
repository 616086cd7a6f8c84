package com.renlabex.families.android.model.settings;

import androidx.annotation.DimenRes;

import com.renlabex.families.android.model.Model;

/**
 * Immutable settings model that holds a dimension resource id used as the padding amount.
 */
public final class SettingsPadding extends Model {
    public final int paddingResId;

    public SettingsPadding(@DimenRes final int paddingResId) {
        this.paddingResId = paddingResId;
    }
}
