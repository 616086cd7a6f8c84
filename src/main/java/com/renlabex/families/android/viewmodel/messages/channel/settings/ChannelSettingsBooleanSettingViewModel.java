/*
 * Contract for one on/off setting row: it streams its label and current value and accepts a new
 * value from the user.
 */
package com.renlabex.families.android.viewmodel.messages.channel.settings;

import com.renlabex.families.android.viewmodel.BaseViewModel;

import rx.Observable;

public interface ChannelSettingsBooleanSettingViewModel extends BaseViewModel {

    Observable<? extends CharSequence> nameObservable();

    Observable<Boolean> valueObservable();

    void setValue(boolean newValue);

}
