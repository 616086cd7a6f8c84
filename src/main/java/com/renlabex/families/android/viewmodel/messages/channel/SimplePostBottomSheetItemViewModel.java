/*
 * Bottom sheet item backed by a fixed icon, a string resource and an action callback.
 */
package com.renlabex.families.android.viewmodel.messages.channel;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import rx.functions.Action1;

class SimplePostBottomSheetItemViewModel implements PostBottomSheetItemViewModel {

    private final int iconRes;
    private final int stringRes;
    private final Action1<Context> action;

    SimplePostBottomSheetItemViewModel(@DrawableRes int iconRes, @StringRes int stringRes, Action1<Context> action) {
        this.iconRes = iconRes;
        this.stringRes = stringRes;
        this.action = action;
    }

    @Override
    public int iconRes() {
        return iconRes;
    }

    @Override
    public CharSequence label(Context context) {
        // The label is resolved from the given context on each call, so it follows that context's
        // resources and locale.
        return context.getString(stringRes);
    }

    @Override
    public void action(Context context) {
        action.call(context);
    }
}
