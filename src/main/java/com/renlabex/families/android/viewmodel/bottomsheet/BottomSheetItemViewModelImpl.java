/*
 * A bottom sheet row built from an icon resource, a string resource and a callback. The label is
 * looked up from resources on each call, and action() forwards the given Context to the callback.
 */
package com.renlabex.families.android.viewmodel.bottomsheet;

import android.content.Context;

import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import rx.functions.Action1;

public class BottomSheetItemViewModelImpl extends BaseViewModelImpl implements BottomSheetItemViewModel {

    private final int iconRes;
    private final int stringRes;

    private final Action1<Context> action;

    public BottomSheetItemViewModelImpl(int iconRes, int stringRes, Action1<Context> action) {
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
        // stringRes must be a valid string resource id, or getString throws
        // Resources.NotFoundException.
        return context.getString(stringRes);
    }

    @Override
    public void action(Context context) {
        // The callback is invoked without a null check, so the action given at construction must
        // be non-null.
        action.call(context);
    }

} // End of class: BottomSheetItemViewModelImpl
