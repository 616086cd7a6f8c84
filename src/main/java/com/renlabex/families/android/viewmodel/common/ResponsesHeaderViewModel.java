/*
 * Drives a responses header through an int state, title and message texts, a list of item view
 * models, an error view model and a request to load more.
 */
package com.renlabex.families.android.viewmodel.common;

import android.content.Context;

import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.viewmodel.BaseViewModel;

import java.util.List;

import rx.Observable;

public interface ResponsesHeaderViewModel extends BaseViewModel {

    Observable<Integer> stateObservable();
    Observable<Optional<? extends CharSequence>> titleObservable(Context context);
    Observable<Optional<? extends CharSequence>> messageObservable(Context context);

    Observable<List<ResponsesHeaderItemViewModel>> itemViewModelsObservable();

    /**
     * The error view model is returned directly, not through an Observable.
     */
    ResponsesHeaderErrorViewModel errorViewModel();

    void loadMore();
}
