/*
 * Contract for the row of action buttons, published as one list of item view models.
 */
package com.renlabex.families.android.viewmodel.messages.compose;

import com.renlabex.families.android.viewmodel.BaseViewModel;

import java.util.List;

import rx.Observable;

public interface ChannelComposeChromeViewModel extends BaseViewModel {

    Observable<List<ChannelComposeChromeItemViewModel>> itemViewModelsObservable();
}
