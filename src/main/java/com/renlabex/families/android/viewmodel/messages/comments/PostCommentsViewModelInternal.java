/*
 * Declares the package-private contract that the post comments child view models use to read the
 * screen's item, errors, paging and scroll state, and to send back user actions such as deleting,
 * adding media and requesting the next page.
 */
package com.renlabex.families.android.viewmodel.messages.comments;

import com.renlabex.families.android.model.ChannelItem;
import com.renlabex.families.android.model.Comment;

import rx.Observable;

/* package */ interface PostCommentsViewModelInternal extends PostCommentsViewModel {
    Observable<ChannelItem> itemObservable();

    Observable<Throwable> errorObservable();
    
    Observable<Throwable> pageErrorObservable();

    Observable<Boolean> hasNextPageObservable();

    Observable<Boolean> scrollToTopObservable();

    Observable<Void> pendingScrollToCommentsObservable();

    void back();

    void delete();

    void takePhoto();

    void takeVideo();

    void showGallery();

    void prependComment(Comment comment);

    void showCommentOptions(CommentViewModelInternal commentViewModelInternal);

    void deleteComment(CommentViewModelInternal commentViewModelInternal);

    void showPendingCommentOptions(PendingCommentViewModelInternal viewModel);

    void clearBottomSheetViewModel();

    void clearPendingScrollToComments();

    String itemId();

    /**
     * Passing true clears the recorded page error before the next page is requested.
     */
    void nextPage(boolean pageErrorWasShown);
}
