/*
 * Adds the worker side of login: read requested email and password pairs, report working state and
 * errors back.
 */
package com.renlabex.families.android.viewmodel.login;

import com.renlabex.families.android.model.tuple.Tuple2;

import rx.Observable;

public interface LoginViewModelWorker extends LoginViewModel {
    Observable<Tuple2<String, String>> loginRequestedObservable();

    void setWorking(boolean working);
    void setError(boolean error, Throwable tr);
}
