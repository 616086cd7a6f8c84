/*
 * Backs an onboarding card with three resource ids fixed at construction, resolving the title and
 * message strings only when a Context is passed in.
 */
package com.renlabex.families.android.viewmodel.onboard;

import android.content.Context;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

final class OnboardCardViewModelImpl extends BaseViewModelImpl implements OnboardCardViewModel {

    private final int titleRes;
    private final int messageRes;
    @DrawableRes private final int imageRes;

    /**
     * Ids are not checked here; an id with no matching string resource fails later, at getString.
     */
    OnboardCardViewModelImpl(@StringRes int titleRes, @StringRes int messageRes, @DrawableRes int imageRes) {
        this.titleRes = titleRes;
        this.messageRes = messageRes;
        this.imageRes = imageRes;
    }

    @Override
    public CharSequence title(Context context) {
        return context.getString(titleRes);
    }

    @Override
    public CharSequence message(Context context) {
        return context.getString(messageRes);
    }

    @Override
    public int imageRes() {
        return imageRes;
    }
}
