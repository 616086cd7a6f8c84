/*
 * Immutable settings row model that holds the string resource id for a description title.
 */
package com.renlabex.families.android.model.settings;

import androidx.annotation.StringRes;

import com.renlabex.families.android.model.Model;

public final class SettingsDescription extends Model {
    public final int titleStrRes;

    public SettingsDescription(@StringRes final int titleStrRes) {
        this.titleStrRes = titleStrRes;
    }
}
