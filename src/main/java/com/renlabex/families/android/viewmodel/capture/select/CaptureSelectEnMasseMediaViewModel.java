package com.renlabex.families.android.viewmodel.capture.select;

import androidx.annotation.CheckResult;

import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.viewmodel.BaseViewModel;

import rx.Observable;

/**
 * Per-item view model backing one thumbnail cell in the selection grid.
 */
public interface CaptureSelectEnMasseMediaViewModel extends BaseViewModel {

    @CheckResult Observable<String> thumbStringUriObservable();

    /**
     * @return an observable which emits the one-based selection position of this
     * media, or an empty optional if it is not currently selected.
     */
    @CheckResult Observable<Optional<Integer>> selectedAtIndexObservable();

    @CheckResult Observable<Boolean> isVideoObservable();

    /**
     * Called on every click of the item's button.
     */
    void toggleSelect();
}
