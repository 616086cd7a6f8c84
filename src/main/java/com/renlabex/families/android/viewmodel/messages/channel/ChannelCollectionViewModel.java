/*
 * Contract for a paged channel list: the current list of cell view models and a call to request
 * the next page.
 */
package com.renlabex.families.android.viewmodel.messages.channel;

import com.renlabex.families.android.viewmodel.BaseViewModel;

import java.util.List;

import rx.Observable;

public interface ChannelCollectionViewModel extends BaseViewModel {
    Observable<List<? extends ChannelCellViewModel>> dataSourceObservable();

    void nextPage();
}
