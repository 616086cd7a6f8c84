/*
 * Turns the parent channel model's latest error into text and flags for an error cell. Title and
 * description combine the current seed model with the latest error, so the wording depends both on
 * the HTTP status and on whether the seed is a pending-create one. Nothing is emitted until both
 * streams have produced a value. The layout flag follows the size of the collection's data source,
 * and action hands the retry back to the parent through reload.
 */
package com.renlabex.families.android.viewmodel.messages.channel;

import android.content.Context;

import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import retrofit2.HttpException;

import rx.Observable;

final class ChannelErrorViewModelImpl extends BaseViewModelImpl implements ChannelErrorViewModel {
    private final ChannelViewModelInternal parentViewModel;

    ChannelErrorViewModelImpl(ChannelViewModelInternal parentViewModel) {
        this.parentViewModel = parentViewModel;
    }

    @Override
    public Observable<? extends CharSequence> titleObservable(Context context) {
        // HTTP errors are checked before the pending-create case: for example, an HttpException
        // with code 404 yields channel_error_title_http formatted with 404 even for a pending
        // create.
        return Observable.combineLatest(
                parentViewModel.seedViewModelObservable(),
                parentViewModel.errorObservable().filter(RxUtils.nonNull()),
                (model, e) -> {
                    if (e instanceof HttpException) {
                        return context.getString(R.string.channel_error_title_http, ((HttpException) e).code());
                    } else if (model instanceof ChannelSeedPendingCreateViewModelImpl) {
                        return context.getString(R.string.channel_error_title_create_general);
                    } else {
                        return context.getString(R.string.channel_error_title_general);
                    }
                });
    }

    @Override
    public Observable<? extends CharSequence> descriptionObservable(Context context) {
        return Observable.combineLatest(
                parentViewModel.seedViewModelObservable(),
                parentViewModel.errorObservable().filter(RxUtils.nonNull()),
                (model, e) -> {
                    // The create variant of each string is chosen when the seed is a
                    // ChannelSeedPendingCreateViewModelImpl, and the status code is passed as the
                    // format argument.
                    final boolean isCreate = (model instanceof ChannelSeedPendingCreateViewModelImpl);

                    if (e instanceof HttpException) {
                        final int code = ((HttpException) e).code();

                        // Codes 500 and up pick the 5xx strings and 400 to 499 the 4xx strings;
                        // for example, 503 on a pending create gives
                        // channel_error_description_create_http_5xx.
                        if (code >= 500) {
                            return context.getString(
                                    (isCreate
                                            ? R.string.channel_error_description_create_http_5xx
                                            : R.string.channel_error_description_http_5xx),
                                    code);
                        } else if (code >= 400) {
                            return context.getString(
                                    (isCreate
                                            ? R.string.channel_error_description_create_http_4xx
                                            : R.string.channel_error_description_http_4xx),
                                    code);
                        } else {
                            // A status below 400 throws here, and an exception thrown inside the
                            // combineLatest combiner ends this stream with an error.
                            throw new IllegalArgumentException("code == " + code);
                        }
                    } else {
                        return context.getString(
                                (isCreate
                                        ? R.string.channel_error_description_create_general
                                        : R.string.channel_error_description_general));
                    }
                });
    }

    @Override
    public Observable<Boolean> isGreedyLayoutObservable() {
        // True when CollectionUtils.size of the current list is 1. switchMap follows whichever
        // collection model the parent currently exposes.
        return parentViewModel.collectionViewModelObservable()
                .switchMap(ChannelCollectionViewModel::dataSourceObservable)
                .map(list -> (CollectionUtils.size(list) == 1))
                .distinctUntilChanged();
    }

    @Override
    public Observable<Boolean> isServerErrorObservable() {
        // For example, code 502 maps to true, while 404 or a non-HTTP error maps to false;
        // distinctUntilChanged suppresses repeats of the same flag.
        return parentViewModel.errorObservable().filter(RxUtils.nonNull())
                .map(e -> ((e instanceof HttpException)
                        && (((HttpException) e).code() >= 500)))
                .distinctUntilChanged();
    }

    @Override
    public void action() {
        parentViewModel.reload();
    }
}
