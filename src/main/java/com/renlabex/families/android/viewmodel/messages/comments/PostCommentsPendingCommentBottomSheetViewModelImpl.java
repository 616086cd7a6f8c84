/*
 * Builds a bottom sheet with two actions for a comment that is still pending: retry, then delete.
 * Each action calls the pending comment and then tells the parent view model to clear its bottom
 * sheet. Dismissing the sheet makes the same clear call. The item list is fixed at construction.
 */
package com.renlabex.families.android.viewmodel.messages.comments;

import com.renlabex.families.android.R;
import com.renlabex.families.android.viewmodel.bottomsheet.BaseBottomSheetViewModelImpl;
import com.renlabex.families.android.viewmodel.bottomsheet.BottomSheetItemViewModel;
import com.renlabex.families.android.viewmodel.bottomsheet.BottomSheetItemViewModelImpl;

import java.util.Arrays;
import java.util.List;

import rx.Observable;

final class PostCommentsPendingCommentBottomSheetViewModelImpl extends BaseBottomSheetViewModelImpl {

    private final PostCommentsViewModelInternal parentViewModel;
    private final Observable<List<? extends BottomSheetItemViewModel>> itemViewModelsObservable;

    PostCommentsPendingCommentBottomSheetViewModelImpl(
        PostCommentsViewModelInternal parentViewModel,
        PendingCommentViewModelInternal pendingCommentViewModel) {
        this.parentViewModel = parentViewModel;
        // Built once per sheet, so every subscriber gets the same two items in the same order. The
        // context given to each handler is not used.
        itemViewModelsObservable = Observable.just(Arrays.asList(
            new BottomSheetItemViewModelImpl(R.drawable.ic_bottom_sheet_retry, R.string.post_comments_pending_action_retry, (context) -> {
                pendingCommentViewModel.retry();
                // Clearing after the action closes the sheet once the choice is made.
                parentViewModel.clearBottomSheetViewModel();
            }),
            new BottomSheetItemViewModelImpl(R.drawable.ic_delete, R.string.post_comments_pending_action_delete, (context) -> {
                pendingCommentViewModel.delete();
                parentViewModel.clearBottomSheetViewModel();
            })
        ));
    }

    @Override public Observable<List<? extends BottomSheetItemViewModel>> itemViewModelsObservable() {
        return itemViewModelsObservable;
    }

    /**
     * Covers the case where the user closes the sheet without choosing an action.
     */
    @Override public void didDismiss() {
        parentViewModel.clearBottomSheetViewModel();
    }
}
