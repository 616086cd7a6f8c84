/*
 * Deletes the current story through StoriesShowService when delete() is called. The request relay
 * drives a single chain built in the constructor: the service call, failure reporting to
 * deleteFailedRelay, then on success a didDelete event and the dismiss action. The enabled state
 * and the toast text are derived from the service's working flag and from the failure relay.
 */
package com.renlabex.families.android.viewmodel.story;

import android.content.Context;

import com.jakewharton.rxrelay.PublishRelay;
import com.renlabex.families.android.R;
import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.story.service.StoriesShowService;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

final class StoryShowDeleteMomentViewModelImpl extends BaseViewModelImpl
        implements StoryShowDeleteMomentViewModel {

    private final Action0 dismiss;
    private final PublishRelay<Unit> deleteRequestedRelay = PublishRelay.create();
    private final PublishRelay<Unit> didDeleteRelay = PublishRelay.create();
    private final PublishRelay<Throwable> deleteFailedRelay = PublishRelay.create();

    private final StoriesShowService storiesShowService;

    StoryShowDeleteMomentViewModelImpl(StoriesShowService storiesShowService,
            Observable<Unit> takeUntil, Action0 dismiss) {
        this.dismiss = dismiss;
        this.storiesShowService = storiesShowService;

        // switchMap drops an earlier request's result if delete() is called again; each error
        // becomes a failure event plus an empty stream, so the chain survives and the user can
        // retry.
        deleteRequestedRelay
                .switchMap(__ ->
                        storiesShowService
                                .deleteStory()
                                .toObservable()
                                .onErrorResumeNext((Throwable error) -> {
                                    deleteFailedRelay.call(error);
                                    return Observable.empty();
                                }))
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .takeUntil(takeUntil)
                .subscribe(__ -> {
                    // Because of take(1) above, the first success ends the chain and later
                    // delete() calls do nothing; the didDelete event goes out before the dialog is
                    // dismissed.
                    didDeleteRelay.call(Unit.unit());
                    didDismiss();
                });
    }

    @Override
    public Observable<Unit> didDeleteObservable() {
        return didDeleteRelay;
    }

    @Override
    public Observable<Boolean> enabledObservable() {
        // Disabled while the service reports a deletion in progress.
        return storiesShowService
                .storyDeletionWorkingObservable()
                .map(RxUtils.invertBoolean())
                .compose(RxUtils.shortcutObserveOnMain());
    }

    @Override
    public Observable<? extends CharSequence> toastMessageObservable(Context context) {
        // Maps each failure to a message: HTTP 503 gives the 5xx text with 503 filled in, 404
        // gives the 4xx text with 404, and any non-HTTP error gives the general text.
        return deleteFailedRelay
                .map(error -> {
                    if (error instanceof HttpException) {
                        final int code = ((HttpException) error).code();

                        if (code >= 500) {
                            return context.getString(
                                    R.string.moment_single_delete_error_http_5xx, code);
                        } else if (code >= 400) {
                            return context.getString(
                                    R.string.moment_single_delete_error_http_4xx, code);
                        } else {
                            // An HTTP code below 400 throws, which ends the toast stream with an
                            // error.
                            throw new IllegalStateException("code == " + code, error);
                        }
                    } else {
                        return context.getString(R.string.moment_single_delete_error_general);
                    }
                })
                .compose(RxUtils.shortcutObserveOnMain());
    }

    @Override
    public void didDismiss() {
        dismiss.call();
    }

    @Override
    public void delete() {
        deleteRequestedRelay.call(Unit.unit());
    }

}
