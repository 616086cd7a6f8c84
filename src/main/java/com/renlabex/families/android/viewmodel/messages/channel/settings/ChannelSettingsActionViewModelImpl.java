/*
 * Forwards each back request to an observer supplied by its creator.
 */
package com.renlabex.families.android.viewmodel.messages.channel.settings;

import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import rx.Observer;

final class ChannelSettingsActionViewModelImpl extends BaseViewModelImpl implements ChannelSettingsActionViewModel {

    private final Observer<Void> backObserver;

    ChannelSettingsActionViewModelImpl(Observer<Void> backObserver) {
        this.backObserver = backObserver;
    }

    @Override
    public void back() {
        // Void carries no data, so null is the only value to emit; the observer, which is the
        // parent's back subject, needs only the event itself.
        backObserver.onNext(null);
    }

}
