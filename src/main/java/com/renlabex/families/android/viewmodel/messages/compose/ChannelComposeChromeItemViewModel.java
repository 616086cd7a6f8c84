/*
 * Contract for one action button: its enabled state, icon and label resources, and the action it
 * runs.
 */
package com.renlabex.families.android.viewmodel.messages.compose;

import com.renlabex.families.android.viewmodel.BaseViewModel;

import rx.Observable;

public interface ChannelComposeChromeItemViewModel extends BaseViewModel {

    Observable<Boolean> enabledObservable();

    int iconRes();

    int labelRes();

    void action();
}
