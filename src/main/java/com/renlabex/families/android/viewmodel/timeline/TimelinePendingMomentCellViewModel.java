/*
 * Declares a cell for a moment whose upload is pending. It exposes working and error streams, a
 * nested moment cell for display, and retry and delete actions.
 */
package com.renlabex.families.android.viewmodel.timeline;

import android.content.Context;

import rx.Observable;

public interface TimelinePendingMomentCellViewModel extends TimelineCellViewModel {
    Observable<Boolean> isWorkingObservable();
    Observable<? extends CharSequence> errorTitleObservable(Context context);
    Observable<? extends CharSequence> errorMessageObservable(Context context);

    TimelineMomentCellViewModel momentCellViewModel();

    void retry();
    void delete();
}
