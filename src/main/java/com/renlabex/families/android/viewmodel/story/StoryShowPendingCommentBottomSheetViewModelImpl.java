/*
 * Runs a bottom sheet offering retry and delete for one pending comment. Each item's click pushes
 * into its own relay, and a one-shot subscription on that relay calls the comments service and
 * then didDismiss. Separately, the sheet closes itself when the comment drops out of the service's
 * list. Every subscription ends on stopObservable, and the list watcher also ends once didDismiss
 * signals dismissedRelay.
 */
package com.renlabex.families.android.viewmodel.story;

import com.jakewharton.rxrelay.PublishRelay;
import com.renlabex.families.android.R;
import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.bottomsheet.BaseBottomSheetViewModelImpl;
import com.renlabex.families.android.viewmodel.bottomsheet.BottomSheetItemViewModel;
import com.renlabex.families.android.viewmodel.bottomsheet.BottomSheetItemViewModelImpl;
import com.renlabex.families.android.viewmodel.story.service.comment.StoriesShowCommentsService;
import com.renlabex.families.android.viewmodel.story.service.entity.StoryCommentDescriptor;

import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.functions.Action0;

final class StoryShowPendingCommentBottomSheetViewModelImpl extends BaseBottomSheetViewModelImpl {

    private final StoriesShowCommentsService commentsService;
    private final Action0 dismiss;

    private final Observable<List<? extends BottomSheetItemViewModel>> itemViewModelsObservable;

    /**
     * The relays separate item clicks from the service calls, and take(1) on each limits it to
     * acting on its first tap.
     */
    private final PublishRelay<Unit> retryRelay = PublishRelay.create();
    private final PublishRelay<Unit> deleteRelay = PublishRelay.create();
    private final PublishRelay<Unit> dismissedRelay = PublishRelay.create();

    StoryShowPendingCommentBottomSheetViewModelImpl(StoryCommentDescriptor descriptor,
                                                    StoriesShowCommentsService commentsService,
                                                    Observable<Unit> stopObservable,
                                                    Action0 dismiss) {
        this.commentsService = commentsService;
        this.dismiss = dismiss;

        // Once the comment has left the list, posted or removed elsewhere, the open sheet is
        // dismissed so it never acts on a stale comment.
        commentsService.commentsObservable()
                .map(descriptorsAndDiff -> descriptorsAndDiff.first.contains(descriptor))
                .compose(RxUtils.shortcutObserveOnMain())
                .filter(present -> !present)
                .take(1)
                .takeUntil(stopObservable)
                .takeUntil(dismissedRelay)
                .subscribe(gone -> didDismiss());

        // Items appear as retry then delete; their click lambdas ignore the context and only
        // signal the matching relay.
        itemViewModelsObservable = Observable.just(Arrays.asList(
                new BottomSheetItemViewModelImpl(
                        R.drawable.ic_bottom_sheet_retry,
                        R.string.post_comments_pending_action_retry,
                        (context) -> retryRelay.call(Unit.unit())),
                new BottomSheetItemViewModelImpl(
                        R.drawable.ic_delete,
                        R.string.post_comments_pending_action_delete,
                        (context) -> deleteRelay.call(Unit.unit())))
        );

        // The service call runs before didDismiss, so the comment is handed back for retry before
        // the sheet closes.
        retryRelay.take(1)
                .takeUntil(stopObservable)
                .subscribe(unit -> {
                    commentsService.retryCommentCreation(descriptor);
                    didDismiss();
                });

        // Cancels creation of this pending comment, then closes the sheet the same way retry does.
        deleteRelay.take(1)
                .takeUntil(stopObservable)
                .subscribe(unit -> {
                    commentsService.cancelCommentCreation(descriptor);
                    didDismiss();
                });

    }

    @Override
    public Observable<List<? extends BottomSheetItemViewModel>> itemViewModelsObservable() {
        return itemViewModelsObservable;
    }

    @Override
    public void didDismiss() {
        // The relay fires first to stop the list watcher, then the dismiss action runs. This holds
        // whether dismissal comes from the watcher, retry, delete or the sheet itself.
        dismissedRelay.call(Unit.unit());
        dismiss.call();
    }
}
