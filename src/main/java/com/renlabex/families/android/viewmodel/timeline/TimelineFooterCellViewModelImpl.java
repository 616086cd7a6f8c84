/*
 * Implements the paging footer by deriving its state from the parent tab's next-page flag and
 * next-page error. It formats the parent's error stream into a message and hands retry back to the
 * parent. The state stream is built once in the constructor and shared by all subscribers.
 */
package com.renlabex.families.android.viewmodel.timeline;

import android.content.Context;

import com.jakewharton.rx.transformer.ReplayingShare;
import com.renlabex.families.android.R;

import retrofit2.HttpException;

import rx.Observable;

final class TimelineFooterCellViewModelImpl extends BaseTimelineCellViewModelImpl implements TimelineFooterCellViewModel {
    private final TimelineTabViewModelInternal parentViewModel;
    private final Observable<Integer> stateObservable;

    TimelineFooterCellViewModelImpl(TimelineTabViewModelInternal parentViewModel) {
        super();

        this.parentViewModel = parentViewModel;

        // An error outranks paging: any non-null error gives STATE_ERROR even when a next page
        // exists; no error and hasNextPage true give STATE_INDETERMINATE; otherwise STATE_NONE.
        // combineLatest emits only after both parent streams have emitted once. ReplayingShare
        // keeps one upstream subscription and replays the last state to late subscribers.
        stateObservable = Observable.combineLatest(parentViewModel.hasNextPageObservable(), parentViewModel.nextPageErrorObservable(), (hasNextPage, nextPageError) -> {
                    if (nextPageError != null) {
                        return STATE_ERROR;
                    } else if (hasNextPage) {
                        return STATE_INDETERMINATE;
                    }

                    return STATE_NONE;
                })
                .distinctUntilChanged()
                .compose(ReplayingShare.instance());
    }

    @Override
    public boolean isFullSpan() {
        return true;
    }

    @Override
    public Observable<Integer> stateObservable() {
        return stateObservable;
    }

    @Override
    public Observable<? extends CharSequence> errorMessageObservable(Context context) {
        // Builds the message from the parent's errorObservable. An HttpException with code 404
        // appends " (404)" to the title; any other error yields the bare title.
        return parentViewModel.errorObservable().map(error -> {
            String message = context.getString(R.string.moments_next_error_title);

            if (error instanceof HttpException) {
                HttpException exception = (HttpException) error;
                message += " (" + exception.code() + ")";
            }

            return message;
        });
    }

    @Override
    public void retry() {
        parentViewModel.retryNextPage();
    }
}
