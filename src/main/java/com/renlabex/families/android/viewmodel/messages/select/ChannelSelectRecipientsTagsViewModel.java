/*
 * Contract for the tag field: streams of tags to insert and tag ids to delete, plus the query and
 * tag removal.
 */
package com.renlabex.families.android.viewmodel.messages.select;

import com.renlabex.families.android.viewmodel.BaseViewModel;

import rx.Observable;

public interface ChannelSelectRecipientsTagsViewModel extends BaseViewModel {

    Observable<ChannelSelectRecipientsTagViewModel> insertTagViewModelObservable();

    Observable<String> deleteTagIdObservable();

    /**
     * The query stream and setter are passed straight through to the parent view model.
     */
    Observable<String> queryObservable();
    void setQuery(String query);
    void removeTagId(String tagId);
}
