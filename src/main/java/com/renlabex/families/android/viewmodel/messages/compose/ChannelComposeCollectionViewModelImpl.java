/*
 * Builds the compose screen's list of cells from the parent view model. Each time the parent's
 * attachments observable emits, a new list is built: the recipients cell first, then the message
 * cell, then the attachments in the order given. The recipients and message view models are
 * created once and reused in every list, so the UI keeps the same instances across attachment
 * changes.
 */
package com.renlabex.families.android.viewmodel.messages.compose;

import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

final class ChannelComposeCollectionViewModelImpl extends BaseViewModelImpl implements ChannelComposeCollectionViewModel {

    private final ChannelComposeRecipientsViewModel recipientsViewModel;
    private final ChannelComposeMessageViewModel messageViewModel;

    private final Observable<List<ChannelComposeCellViewModel>> dataSourceObservable;

    ChannelComposeCollectionViewModelImpl(ChannelComposeViewModelInternal parentViewModel) {
        // Created here rather than inside the map, so adding or removing attachments does not
        // replace these cells or their state.
        this.recipientsViewModel = new ChannelComposeRecipientsViewModelImpl(parentViewModel);
        this.messageViewModel = new ChannelComposeMessageViewModelImpl(parentViewModel);

        this.dataSourceObservable = parentViewModel.attachmentsObservable().map(attachmentViewModels -> {
            // Capacity is exact: two fixed cells plus the attachments. For example, 3 attachments
            // gives a list of 5, with attachments at positions 2 to 4.
            List<ChannelComposeCellViewModel> items = new ArrayList<>(attachmentViewModels.size() + 2);

            items.add(recipientsViewModel);
            items.add(messageViewModel);
            items.addAll(attachmentViewModels);

            return items;
        });
    }

    @Override
    public Observable<List<ChannelComposeCellViewModel>> dataSourceObservable() {
        return dataSourceObservable;
    }
}
