/*
 * Derives a paging footer from a NextPageService. Its state and error title are both computed from
 * the service's error stream, with the state also using whether another page exists. Its error
 * action asks the service for the next page again.
 */
package com.renlabex.families.android.viewmodel.common;

import android.content.Context;

import androidx.annotation.NonNull;

import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.NextPageService;
import com.renlabex.families.android.viewmodel.StableIdViewModel;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;

public final class CommonNextPageFooterViewModelImpl extends BaseViewModelImpl
        implements CommonNextPageFooterViewModel, StableIdViewModel {
    @NonNull private final NextPageService nextPageService;

    public CommonNextPageFooterViewModelImpl(@NonNull final NextPageService nextPageService) {
        this.nextPageService = nextPageService;
    }

    @NonNull @State @Override public Observable<Integer> stateObservable() {
        // An error wins over everything else, then a pending page, then empty. For example, no
        // error and hasNextPage true gives INDETERMINATE (1); an error with hasNextPage true still
        // gives ERROR (2).
        return Observable.combineLatest(nextPageService.nextPageErrorObservable(),
                nextPageService.hasNextPageObservable(),
                (error, hasNextPage) -> {
                    if (error.isPresent()) {
                        return State.ERROR;
                    } else if (hasNextPage) {
                        return State.INDETERMINATE;
                    } else {
                        return State.EMPTY;
                    }
                })
                .compose(RxUtils.shortcutObserveOnMain());
    }

    @NonNull @Override public Observable<Optional<? extends CharSequence>> errorTitleObservable(
            @NonNull final Context context) {
        return nextPageService.nextPageErrorObservable()
                .<Optional<? extends CharSequence>>map(error -> {
                    if (error.isPresent()) {
                        // HTTP failures put the status code into the title, for example 500. Any
                        // other error gets the general title.
                        if (error.get() instanceof HttpException) {
                            return Optional.of(context.getString(R.string.channel_next_error_title_http,
                                    ((HttpException) error.get()).code()));
                        }
                        return Optional.of(context.getString(R.string.channel_next_error_title_general));
                    }

                    // No error gives an empty title.
                    return Optional.empty();
                })
                .distinctUntilChanged()
                .compose(RxUtils.shortcutObserveOnMain());
    }

    /**
     * The stable id is whatever hashCode returns; this class does not override it.
     */
    @Override public int stableId() {
        return hashCode();
    }

    /**
     * Retrying means requesting the next page again from the service.
     */
    @Override public void errorAction() {
        nextPageService.requestNextPage();
    }
}
