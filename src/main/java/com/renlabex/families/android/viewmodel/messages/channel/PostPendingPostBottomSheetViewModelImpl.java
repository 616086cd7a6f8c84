/*
 * Bottom sheet for a post that has not been sent yet, offering retry and delete actions. Each
 * action calls the pending post view model and then asks the channel to clear its bottom sheet,
 * which is the same call made when the sheet is dismissed.
 */
package com.renlabex.families.android.viewmodel.messages.channel;

import com.renlabex.families.android.R;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

final class PostPendingPostBottomSheetViewModelImpl extends BaseViewModelImpl implements PostBottomSheetViewModel {

    private final ChannelViewModelInternal parentViewModel;
    private final PublishSubject<CharSequence> toastMessageSubject = PublishSubject.create();
    private final Observable<List<? extends PostBottomSheetItemViewModel>> itemViewModelsObservable;

    PostPendingPostBottomSheetViewModelImpl(ChannelViewModelInternal parentViewModel, PendingPostViewModelInternal pendingPostViewModel) {
        this.parentViewModel = parentViewModel;
        // The two items are built once, so every subscriber sees the same instances, with retry
        // first and delete second.
        this.itemViewModelsObservable = Observable.just(Arrays.asList(
                new SimplePostBottomSheetItemViewModel(R.drawable.ic_bottom_sheet_retry, R.string.channel_post_post_pending_action_retry, context -> {
                    // The pending post is acted on before the sheet is cleared from the channel.
                    pendingPostViewModel.retry();
                    parentViewModel.clearBottomSheetViewModel();
                }),
                new SimplePostBottomSheetItemViewModel(R.drawable.ic_delete, R.string.channel_post_post_pending_action_delete, context -> {
                    pendingPostViewModel.delete();
                    parentViewModel.clearBottomSheetViewModel();
                })
        ));
    }

    @Override
    public Observable<List<? extends PostBottomSheetItemViewModel>> itemViewModelsObservable() {
        return itemViewModelsObservable;
    }

    @Override
    public Observable<? extends CharSequence> toastMessageObservable() {
        return toastMessageSubject;
    }

    @Override
    public void didDismiss() {
        // Dismissing without picking an action also clears the channel's bottom sheet, so the
        // sheet is released on either path.
        parentViewModel.clearBottomSheetViewModel();
    }
}
