/*
 * Contract for a post's action bottom sheet: it publishes the list of action items and toast
 * messages, and is told when it is dismissed.
 */
package com.renlabex.families.android.viewmodel.messages.channel;

import com.renlabex.families.android.viewmodel.BaseViewModel;

import java.util.List;

import rx.Observable;

public interface PostBottomSheetViewModel extends BaseViewModel {

    Observable<List<? extends PostBottomSheetItemViewModel>> itemViewModelsObservable();

    Observable<? extends CharSequence> toastMessageObservable();

    void didDismiss();
}
