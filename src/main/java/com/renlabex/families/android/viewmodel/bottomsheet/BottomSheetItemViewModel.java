/*
 * Describes one bottom sheet row: an icon resource, a label resolved through a Context, and an
 * action that takes a Context.
 */
package com.renlabex.families.android.viewmodel.bottomsheet;

import android.content.Context;

import com.renlabex.families.android.viewmodel.BaseViewModel;

public interface BottomSheetItemViewModel extends BaseViewModel {

    int iconRes();
    CharSequence label(Context context);

    void action(Context context);

}
