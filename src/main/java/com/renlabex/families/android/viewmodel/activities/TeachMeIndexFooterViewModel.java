/*
 * Footer row: a state drawn from three constants, an error message stream and a retry action.
 */
package com.renlabex.families.android.viewmodel.activities;

import android.content.Context;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import rx.Observable;

public interface TeachMeIndexFooterViewModel extends TeachMeIndexCellViewModel {

    /**
     * Source-only IntDef that limits annotated ints to the three states below, checked by lint.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({STATE_NONE, STATE_INDETERMINATE, STATE_ERROR})
    @interface State {

    }

    int STATE_NONE = 0;
    int STATE_INDETERMINATE = 1;
    int STATE_ERROR = 2;

    Observable<Integer> stateObservable();

    Observable<? extends CharSequence> errorMessageObservable(Context context);

    void retry();
}
