/*
 * Builds the action sheet for a single comment: the copy and delete items appear only while the
 * comment view model reports it can copy or delete, and the list is rebuilt whenever either flag
 * changes and shared with its last value replayed. Copy puts the message text on the system
 * clipboard and shows a toast; delete asks the comment view model to delete itself. Both actions,
 * and dismissing the sheet, ask the parent to clear its bottom sheet.
 */
package com.renlabex.families.android.viewmodel.messages.comments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.jakewharton.rx.transformer.ReplayingShare;
import com.renlabex.families.android.R;
import com.renlabex.families.android.viewmodel.bottomsheet.BaseBottomSheetViewModelImpl;
import com.renlabex.families.android.viewmodel.bottomsheet.BottomSheetItemViewModel;
import com.renlabex.families.android.viewmodel.bottomsheet.BottomSheetItemViewModelImpl;

import java.util.LinkedList;
import java.util.List;

import rx.Observable;

import timber.log.Timber;

final class PostCommentsCommentBottomSheetViewModelImpl extends BaseBottomSheetViewModelImpl {
    private final Observable<List<? extends BottomSheetItemViewModel>> itemViewModelsObservable;

    private final PostCommentsViewModelInternal parentViewModel;
    private final CommentViewModelInternal commentViewModel;

    PostCommentsCommentBottomSheetViewModelImpl(PostCommentsViewModelInternal parentViewModel,
                                                CommentViewModelInternal commentViewModel) {
        // combineLatest waits until both flags have emitted once; when both are false the sheet
        // has no items.
        itemViewModelsObservable = Observable.combineLatest(
                commentViewModel.canCopyObservable(),
                commentViewModel.canDeleteObservable(),
                (canCopy, canDelete) -> {
                    // Copy is added before delete, so with both flags set the sheet lists copy
                    // first.
                    List<BottomSheetItemViewModel> itemViewModels = new LinkedList<>();

                    if (canCopy) {
                        itemViewModels.add(new BottomSheetItemViewModelImpl(
                                R.drawable.ic_content_copy,
                                R.string.moment_single_reaction_copy_text,
                                this::copy));
                    }

                    if (canDelete) {
                        itemViewModels.add(new BottomSheetItemViewModelImpl(
                                R.drawable.ic_delete,
                                R.string.moment_single_reaction_delete,
                                context -> delete()));
                    }

                    return itemViewModels;
                })
                .compose(ReplayingShare.instance());

        // Fields are assigned after the observable is built; the item lambdas read them only when
        // tapped, after the constructor has finished.
        this.parentViewModel = parentViewModel;
        this.commentViewModel = commentViewModel;
    }

    // BaseBottomSheetViewModelImpl

    @Override
    public Observable<List<? extends BottomSheetItemViewModel>> itemViewModelsObservable() {
        return itemViewModelsObservable;
    }

    @Override
    public void didDismiss() {
        parentViewModel.clearBottomSheetViewModel();
    }

    // Private

    private void copy(Context context) {
        String message = commentViewModel.message();

        // A null or empty message is logged and ignored, and the sheet stays open because
        // clearBottomSheetViewModel is not reached.
        if (TextUtils.isEmpty(message)) {
            Timber.e("Copying empty message (id: " + commentViewModel.id() + ")");
            return;
        }

        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText(
                context.getString(R.string.post_comments_copy_clip_data_label),
                message);
        clipboardManager.setPrimaryClip(clipData);

        // The toast confirms the copy before the sheet is cleared in the parent.
        showToast(context.getString(R.string.post_comments_copy_message));

        parentViewModel.clearBottomSheetViewModel();
    }

    private void delete() {
        // Deletion is delegated to the comment view model; this sheet only closes afterwards.
        commentViewModel.delete();

        parentViewModel.clearBottomSheetViewModel();
    }
}
