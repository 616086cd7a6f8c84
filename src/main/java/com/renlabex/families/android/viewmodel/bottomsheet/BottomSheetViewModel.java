/*
 * Contract for a bottom sheet model: a stream of item models, a stream of toast texts and a
 * didDismiss hook. Providers hand out the model wrapped in Optional, and Subscribers receive that
 * stream.
 */
package com.renlabex.families.android.viewmodel.bottomsheet;

import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.viewmodel.BaseViewModel;

import java.util.List;

import rx.Observable;

public interface BottomSheetViewModel extends BaseViewModel {

    public interface Provider {
        Observable<Optional<BottomSheetViewModel>> bottomSheetViewModelObservable();
    }

    public interface Subscriber {
        void onBottomSheetViewModelObservableProvided(Observable<Optional<BottomSheetViewModel>> bottomSheetViewModelObservable);
    }

    Observable<List<? extends BottomSheetItemViewModel>> itemViewModelsObservable();
    Observable<? extends CharSequence> toastMessageObservable();

    void didDismiss();

}
