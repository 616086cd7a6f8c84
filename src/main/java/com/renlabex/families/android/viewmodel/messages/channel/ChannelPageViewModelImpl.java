/*
 * Derives the next-page cell's state and error label from a parent channel model that is supplied
 * after construction. The parent is held in a BehaviorSubject, so streams subscribed before
 * setParentViewModel wait for it and then follow the latest parent through switchMap. errorAction
 * asks that parent to load the next page again.
 */
package com.renlabex.families.android.viewmodel.messages.channel;

import android.content.Context;

import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import retrofit2.HttpException;

import rx.Observable;
import rx.subjects.BehaviorSubject;

final class ChannelPageViewModelImpl extends BaseViewModelImpl implements ChannelPageViewModel {
    private final BehaviorSubject<ChannelViewModelInternal> parentViewModelSubject = BehaviorSubject.create();

    private final Observable<Boolean> hasNextPageObservable;

    ChannelPageViewModelImpl(Observable<Boolean> hasNextPageObservable) {
        this.hasNextPageObservable = hasNextPageObservable;
    }

    void setParentViewModel(ChannelViewModelInternal parentViewModel) {
        parentViewModelSubject.onNext(parentViewModel);
    }

    @Override
    public Observable<Integer> showStateObservable() {
        // An error takes priority over loading: a non-null page error gives STATE_ERROR even while
        // working. Otherwise working true gives STATE_INDETERMINATE and false gives STATE_EMPTY.
        return parentViewModelSubject.switchMap(m -> Observable.combineLatest(
                m.pageErrorObservable(),
                m.workingObservable(),
                (e, b) -> {
                    if (e != null) {
                        return STATE_ERROR;
                    } else if (b) {
                        return STATE_INDETERMINATE;
                    } else {
                        return STATE_EMPTY;
                    }
                }).distinctUntilChanged());
    }

    @Override
    public Observable<? extends CharSequence> errorLabelObservable(Context context) {
        return parentViewModelSubject.switchMap(m -> m.pageErrorObservable()
                .filter(RxUtils.nonNull())
                .map(e -> {
                    if (e instanceof HttpException) {
                        return context.getString(R.string.channel_page_error_title_http, ((HttpException) e).code());
                    } else {
                        return context.getString(R.string.channel_page_error_title_general);
                    }
                }));
    }

    @Override
    public void errorAction() {
        // Before setParentViewModel has been called there is no parent, so the action does
        // nothing. True is passed to nextPage here, unlike the false passed by the collection
        // model.
        if (parentViewModelSubject.hasValue()) {
            parentViewModelSubject.getValue().nextPage(true);
        }
    }
}
