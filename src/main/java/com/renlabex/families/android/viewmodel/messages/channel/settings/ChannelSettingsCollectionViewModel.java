/*
 * Contract for the settings list: one stream of row view models, mixing group headers and setting
 * rows, for binding to a list.
 */
package com.renlabex.families.android.viewmodel.messages.channel.settings;

import com.renlabex.families.android.viewmodel.BaseViewModel;

import java.util.List;

import rx.Observable;

public interface ChannelSettingsCollectionViewModel extends BaseViewModel {

    Observable<List<? extends BaseViewModel>> dataSourceObservable();

}
