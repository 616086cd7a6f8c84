/*
 * Public contract of the channel settings screen: streams for leaving the screen and for toast
 * text, plus the list and action child view models.
 */
package com.renlabex.families.android.viewmodel.messages.channel.settings;

import com.renlabex.families.android.viewmodel.BaseViewModel;

import rx.Observable;

public interface ChannelSettingsViewModel extends BaseViewModel {

    /**
     * Implemented by whatever can supply the screen's view model as a stream.
     */
    interface Provider {

        Observable<ChannelSettingsViewModel> channelSettingsViewModelObservable();

    }

    /**
     * Implemented by whatever receives that stream of view models.
     */
    interface Subscriber {

        void onChannelSettingsViewModelProvided(Observable<ChannelSettingsViewModel> viewModelObservable);

    }

    Observable<Void> backObservable();

    Observable<? extends CharSequence> toastMessageObservable();

    ChannelSettingsCollectionViewModel collectionViewModel();

    ChannelSettingsActionViewModel actionViewModel();

}
