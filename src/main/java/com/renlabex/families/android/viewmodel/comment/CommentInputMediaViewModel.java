/*
 * Contract for one media button in the comment input: whether it is enabled, which drawable
 * resource it shows, and a callback for taps.
 */
package com.renlabex.families.android.viewmodel.comment;

import com.renlabex.families.android.viewmodel.BaseViewModel;

import rx.Observable;

public interface CommentInputMediaViewModel extends BaseViewModel {

    Observable<Boolean> enabledObservable();

    Observable<Integer> drawableResObservable();

    void tapped();
}
