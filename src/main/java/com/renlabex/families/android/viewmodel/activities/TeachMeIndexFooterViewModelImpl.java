/*
 * Footer row after the videos. It derives its state from whether another page exists and whether
 * the last page load failed, shows a message for that failure, and retries only the next page.
 */
package com.renlabex.families.android.viewmodel.activities;

import android.content.Context;

import com.jakewharton.rx.transformer.ReplayingShare;
import com.renlabex.families.android.R;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import retrofit2.HttpException;

import rx.Observable;

final class TeachMeIndexFooterViewModelImpl extends BaseViewModelImpl
        implements TeachMeIndexFooterViewModel {

    private final TeachMeIndexViewModelInternal parentViewModel;
    private final Observable<Integer> stateObservable;

    TeachMeIndexFooterViewModelImpl(TeachMeIndexViewModelInternal parentViewModel) {
        this.parentViewModel = parentViewModel;
        this.stateObservable = Observable.combineLatest(
                parentViewModel.hasNextPageObservable(),
                parentViewModel.nextPageErrorObservable(),
                (hasNextPage, nextPageError) -> {
                    // An error outranks a pending page. A next page with an error gives
                    // STATE_ERROR, a next page without one gives STATE_INDETERMINATE, and anything
                    // else gives STATE_NONE.
                    if (nextPageError != null) {
                        return STATE_ERROR;
                    } else if (hasNextPage) {
                        return STATE_INDETERMINATE;
                    } else {
                        return STATE_NONE;
                    }
                })
                .distinctUntilChanged()
                .compose(ReplayingShare.instance());
    }

    @Override
    public Observable<Integer> stateObservable() {
        return stateObservable;
    }

    @Override
    public Observable<? extends CharSequence> errorMessageObservable(Context context) {
        // Every value is mapped, null included, so a cleared error yields the plain title. An HTTP
        // 503 yields the title followed by " (503)".
        return parentViewModel.nextPageErrorObservable()
                .map(error -> {
                    String normal = context.getString(R.string.teach_me_next_error_title);
                    if (error instanceof HttpException) {
                        return normal + " (" + ((HttpException) error).code() + ")";
                    } else {
                        return normal;
                    }
                });
    }

    @Override
    public void retry() {
        parentViewModel.retryNextPage();
    }

    @Override
    public boolean same(TeachMeIndexCellViewModel other) {
        // There is one footer instance per collection, so identity is enough.
        return other == this;
    }

    @Override
    public boolean sameContents(TeachMeIndexCellViewModel other) {
        return same(other);
    }
}
