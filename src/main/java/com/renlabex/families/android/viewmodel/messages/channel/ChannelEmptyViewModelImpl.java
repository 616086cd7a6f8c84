/*
 * Picks the empty-channel image from the channel's permissions: one drawable when posting is
 * allowed and another otherwise.
 */
package com.renlabex.families.android.viewmodel.messages.channel;

import com.renlabex.families.android.R;
import com.renlabex.families.android.model.Channel;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import rx.Observable;

final class ChannelEmptyViewModelImpl extends BaseViewModelImpl implements ChannelEmptyViewModel {
    private final Observable<Channel.Permissions> permissionsObservable;

    ChannelEmptyViewModelImpl(Observable<Channel.Permissions> permissionsObservable) {
        this.permissionsObservable = permissionsObservable;
    }

    @Override
    public Observable<Integer> imageResObservable() {
        return canPostObservable()
                .map(b -> b ? R.drawable.ic_channel_empty : R.drawable.ic_channel_empty_no_permissions);
    }

    /**
     * A null permissions value counts as no right to post, and distinctUntilChanged stops updates
     * with the same outcome from re-emitting the image id.
     */
    private Observable<Boolean> canPostObservable() {
        return permissionsObservable
                .map(permissions -> permissions != null && permissions.createPost)
                .distinctUntilChanged();
    }
}
