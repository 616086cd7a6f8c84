/*
 * Lets a view model report whether its view is enabled, and by default emits true once.
 */
package com.renlabex.families.android.viewmodel.common;

import com.renlabex.families.android.viewmodel.BaseViewModel;

import rx.Observable;

public interface EnabledViewModel extends BaseViewModel {

    default Observable<Boolean> enabledObservable() {
        return Observable.just(true);
    }
}
