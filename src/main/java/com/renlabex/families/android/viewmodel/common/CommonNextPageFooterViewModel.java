/*
 * Declares a paging footer's contract: a numeric state (empty, loading, error), an error title
 * resolved with a Context, and a retry action.
 */
package com.renlabex.families.android.viewmodel.common;

import android.content.Context;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.viewmodel.BaseViewModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import rx.Observable;

public interface CommonNextPageFooterViewModel extends BaseViewModel {
    /**
     * CLASS retention keeps the annotation in class files for tooling but not at runtime. Lint
     * uses the IntDef to limit values to the three constants.
     */
    @Retention(RetentionPolicy.CLASS) @IntDef({State.EMPTY, State.INDETERMINATE, State.ERROR}) @interface State {
        int EMPTY = 0;
        int INDETERMINATE = 1;
        int ERROR = 2;
    }

    @NonNull @State Observable<Integer> stateObservable();

    @NonNull Observable<Optional<? extends CharSequence>> errorTitleObservable(
            @NonNull Context context);

    void errorAction();
}
