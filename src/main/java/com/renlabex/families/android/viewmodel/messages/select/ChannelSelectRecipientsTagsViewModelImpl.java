/*
 * Tag-field logic fed by the parent's stream of user check changes. Checked changes become new tag
 * view models; unchecked changes become the ids of tags to delete. Query edits and tag removals go
 * back to the parent.
 */
package com.renlabex.families.android.viewmodel.messages.select;

import com.renlabex.families.android.data.entity.ChannelComposeRecipient;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

final class ChannelSelectRecipientsTagsViewModelImpl extends BaseViewModelImpl
    implements ChannelSelectRecipientsTagsViewModel {

    private final ChannelSelectRecipientsViewModelInternal parentViewModel;

    private final Observable<ChannelSelectRecipientsTagViewModel> addedTagObservable;
    private final Observable<String> deleteTagIdObservable;

    ChannelSelectRecipientsTagsViewModelImpl(
            ChannelSelectRecipientsViewModelInternal parentViewModel) {

        this.parentViewModel = parentViewModel;

        // Each stream is built once in the constructor from the same parent stream, split by the
        // checked flag.
        addedTagObservable = parentViewModel.userChangeObservable()
                .filter(change -> change.checked)
                .map(change -> change.user)
                .map(ChannelSelectRecipientsTagViewModelImpl::new);

        deleteTagIdObservable = parentViewModel.userChangeObservable()
                .filter(change -> !change.checked)
                .map(change -> change.user.getUserDescriptor().id());
    }

    @Override
    public Observable<ChannelSelectRecipientsTagViewModel> insertTagViewModelObservable() {
        // Takes a snapshot of the recipients when this method is called and builds new tag view
        // models each time. Those are emitted first on subscribe, followed by tags for later
        // checks.
        final List<ChannelSelectRecipientsTagViewModel> tags =
                new ArrayList<>(parentViewModel.recipients().size());

        for (ChannelComposeRecipient recipient : parentViewModel.recipients()) {
            tags.add(new ChannelSelectRecipientsTagViewModelImpl(recipient));
        }

        return Observable.merge(
                Observable.from(tags),
                addedTagObservable);
    }

    @Override
    public Observable<String> deleteTagIdObservable() {
        return deleteTagIdObservable;
    }

    @Override
    public Observable<String> queryObservable() {
        return parentViewModel.queryObservable();
    }

    @Override
    public void setQuery(String query) {
        parentViewModel.setQuery(query);
    }

    @Override
    public void removeTagId(String tagId) {
        // Removing a tag unchecks that user id in the parent.
        parentViewModel.setUserIdChecked(tagId, false);
    }
}
