/*
 * Declares the paging footer cell: a state stream carrying the STATE constants, an error message
 * stream localized through a Context, and a retry action.
 */
package com.renlabex.families.android.viewmodel.timeline;

import android.content.Context;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import rx.Observable;

public interface TimelineFooterCellViewModel extends TimelineCellViewModel {
    /**
     * Annotation for the state values; SOURCE retention means it is not kept at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface State { }
    int STATE_NONE = 0;
    int STATE_INDETERMINATE = 1;
    int STATE_ERROR = 2;

    Observable<Integer> stateObservable();

    Observable<? extends CharSequence> errorMessageObservable(Context context);

    void retry();

}
