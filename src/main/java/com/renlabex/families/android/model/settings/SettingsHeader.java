/*
 * Immutable settings header model holding a string resource id, where NO_TITLE marks a header
 * without a title.
 */
package com.renlabex.families.android.model.settings;

import androidx.annotation.StringRes;

import com.renlabex.families.android.model.Model;

public final class SettingsHeader extends Model {
    /**
     * -1 is not a valid resource id, so it can serve as the "no title" sentinel checked by
     * hasTitle.
     */
    public static final int NO_TITLE = -1;

    public final int titleStrRes;

    public SettingsHeader(@StringRes final int titleStrRes) {
        this.titleStrRes = titleStrRes;
    }

    public boolean hasTitle() {
        return titleStrRes != NO_TITLE;
    }
}
