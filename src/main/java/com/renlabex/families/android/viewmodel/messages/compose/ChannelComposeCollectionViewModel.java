/*
 * Contract for the compose screen's list content, published as an ordered list of cells.
 */
package com.renlabex.families.android.viewmodel.messages.compose;

import com.renlabex.families.android.viewmodel.BaseViewModel;

import java.util.List;

import rx.Observable;

public interface ChannelComposeCollectionViewModel extends BaseViewModel {

    Observable<List<ChannelComposeCellViewModel>> dataSourceObservable();
}
