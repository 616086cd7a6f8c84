/*
 * Describes one onboarding card: title and message resolved against a Context, plus a drawable
 * resource id.
 */
package com.renlabex.families.android.viewmodel.onboard;

import android.content.Context;

import androidx.annotation.DrawableRes;

import com.renlabex.families.android.viewmodel.BaseViewModel;

public interface OnboardCardViewModel extends BaseViewModel {

    CharSequence title(Context context);

    CharSequence message(Context context);

    @DrawableRes
    int imageRes();
}
