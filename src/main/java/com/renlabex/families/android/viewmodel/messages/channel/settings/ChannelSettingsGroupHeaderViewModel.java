/*
 * Contract for a group header row, exposing the group's title and description as streams of text.
 */
package com.renlabex.families.android.viewmodel.messages.channel.settings;

import com.renlabex.families.android.viewmodel.BaseViewModel;

import rx.Observable;

public interface ChannelSettingsGroupHeaderViewModel extends BaseViewModel {

    Observable<? extends CharSequence> titleObservable();

    Observable<? extends CharSequence> descriptionObservable();

}
