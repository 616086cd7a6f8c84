/*
 * Derives the paging cell's state, labels and actions from the root view model's page error,
 * next-page flag, loading flag and item. Both actions request the next page with the same
 * argument, so retrying after an error and loading more behave alike.
 */
package com.renlabex.families.android.viewmodel.messages.comments;

import android.content.Context;

import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import retrofit2.HttpException;

import rx.Observable;

final class PostCommentsPageViewModelImpl extends BaseViewModelImpl implements PostCommentsPageViewModel {
    private final PostCommentsViewModelInternal rootViewModel;

    PostCommentsPageViewModelImpl(PostCommentsViewModelInternal rootViewModel) {
        this.rootViewModel = rootViewModel;
    }

    @Override
    public Observable<Integer> showStateObservable() {
        return Observable.combineLatest(
                rootViewModel.pageErrorObservable(),
                rootViewModel.hasNextPageObservable(),
                rootViewModel.loadingObservable(),
                (pageError, hasNextPage, pageLoading) -> {
                    // Precedence is error, then loading, then more pages, else empty; e.g. loading
                    // with a next page still shows indeterminate, and a page error overrides both.
                    if (pageError != null) {
                        return STATE_ERROR;
                    }

                    if (pageLoading) {
                        return STATE_INDETERMINATE;
                    }

                    if (hasNextPage) {
                        return STATE_IDLE;
                    }

                    return STATE_EMPTY;
                })
                .distinctUntilChanged();
    }

    @Override
    public Observable<? extends CharSequence> idleLabelObservable(Context context) {
        // Count of comments not yet loaded is commentsCount minus the loaded list size, or 0
        // without a post or list. E.g. 25 total with 10 loaded gives 15 and the counted label; 0
        // or a negative value gives the plain label.
        return rootViewModel.itemObservable()
                .map(item -> (item.post == null || item.post.comments == null)?
                        0 :
                        item.post.commentsCount - item.post.comments.size())
                .distinctUntilChanged()
                .map(missingCount -> {
                    if (missingCount > 0) {
                        return context.getString(R.string.post_comments_page_idle_label_with_count, missingCount);
                    } else {
                        return context.getString(R.string.post_comments_page_idle_label);
                    }
                });
    }

    @Override
    public Observable<? extends CharSequence> errorLabelObservable(Context context) {
        // Null errors are dropped, so the label keeps its last text after the error clears; HTTP
        // errors put their status code into the label.
        return rootViewModel.pageErrorObservable()
                .filter(RxUtils.nonNull())
                .map(error -> {
                    if (error instanceof HttpException) {
                        return context.getString(R.string.post_comments_page_error_title_http, ((HttpException) error).code());
                    }

                    return context.getString(R.string.post_comments_page_error_title_general);
                });
    }

    @Override
    public void idleAction() {
        rootViewModel.nextPage(true);
    }

    @Override
    public void errorAction() {
        rootViewModel.nextPage(true);
    }
}
