/*
 * Base for retained fragments that survive configuration changes, with transformers that run
 * network work on IO threads and deliver results and unsubscription on the main thread, and that
 * report busy state through a working callback.
 */
package com.renlabex.families.android.fragment;

import android.os.Bundle;

import com.renlabex.families.android.utility.rx.RxUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public abstract class BaseRetainedFragment extends BaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    protected <T> Observable.Transformer<T, T> applyDefaultNetworkSchedulers() {
        return observable -> observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    protected <T> Observable.Transformer<T, T> applyWorkingWhileSubscribed(Action1<Boolean> working) {
        return RxUtils.trackActivity(working);
    }

}
