/*
 * Turns the parent's current error into the error cell's text and flags. Title and description map
 * a null error to null, an HTTP error to code-specific text, and any other error to general text.
 * The layout flag follows the latest collection data source, and action reloads through the
 * parent.
 */
package com.renlabex.families.android.viewmodel.messages.comments;

import android.content.Context;

import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;

final class PostCommentsErrorViewModelImpl extends BaseViewModelImpl implements PostCommentsErrorViewModel {

    private final PostCommentsViewModelInternal parentViewModel;

    PostCommentsErrorViewModelImpl(PostCommentsViewModelInternal parentViewModel) {
        this.parentViewModel = parentViewModel;
    }

    @Override
    public Observable<? extends CharSequence> titleObservable(Context context) {
        return parentViewModel.errorObservable()
                .map(error -> {
                    if (error == null) {
                        return null;
                    }

                    // The status code is passed as a format argument, so an HTTP 404 yields the
                    // HTTP title string filled with 404.
                    if (error instanceof HttpException) {
                        return context.getString(R.string.post_comments_error_title_http, ((HttpException) error).code());
                    }

                    return context.getString(R.string.post_comments_error_title_general);
                });
    }

    @Override
    public Observable<? extends CharSequence> descriptionObservable(Context context) {
        return parentViewModel.errorObservable()
                .map(error -> {
                    if (error == null) {
                        return null;
                    }

                    if (error instanceof HttpException) {
                        int code = ((HttpException) error).code();

                        // Codes of 500 and up pick the 5xx text and 400 to 499 the 4xx text; e.g.
                        // 503 gives 5xx, 404 gives 4xx. A code below 400 throws, which ends this
                        // stream with an error.
                        if (code >= 500) {
                            return context.getString(R.string.post_comments_error_description_http_5xx);
                        } else if (code >= 400) {
                            return context.getString(R.string.post_comments_error_description_http_4xx);
                        } else {
                            throw new IllegalArgumentException("Unexpected http code " + code);
                        }
                    }

                    return context.getString(R.string.post_comments_error_description_general);
                });
    }

    @Override
    public Observable<Boolean> isGreedyLayoutObservable() {
        // True while the current data source holds exactly one cell, as when the error is shown
        // without a post; switchMap follows the latest collection view model.
        return parentViewModel.collectionViewModelObservable()
                .switchMap(PostCommentsCollectionViewModel::dataSourceObservable)
                .map(dataSource -> CollectionUtils.size(dataSource) == 1)
                .distinctUntilChanged();
    }

    @Override
    public Observable<Boolean> isServerErrorObservable() {
        // instanceof is false for null, so no error maps to false; only HTTP codes of 500 and
        // above count as server errors.
        return parentViewModel.errorObservable()
                .map(error -> error instanceof HttpException && ((HttpException) error).code() >= 500)
                .distinctUntilChanged();
    }

    @Override
    public void action() {
        parentViewModel.reload();
    }
}
