/*
 * Hands the channels view model from a providing fragment to subscribing fragments in the same
 * activity. Each attached Provider pushes its stream into a BehaviorSubject of streams, and
 * switchMap with an identity function flattens that into one stream that follows the latest
 * provider. Subscribers receive that flattened stream, so attach order does not matter: a
 * subscriber attached before any provider sees values once one arrives. A fragment that is both
 * gets the shared stream before its own is published. Detaching does nothing.
 */
package com.renlabex.families.android.viewmodel.forwarder;

import androidx.fragment.app.Fragment;

import com.renlabex.families.android.viewmodel.messages.channels.ChannelsViewModel;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;

public final class MessagesViewModelForwarder extends BaseViewModelForwarder {

    private final BehaviorSubject<Observable<ChannelsViewModel>> viewModelObservableSubject;
    private final Observable<ChannelsViewModel> viewModelObservable;

    public MessagesViewModelForwarder() {
        viewModelObservableSubject = BehaviorSubject.create();
        viewModelObservable = viewModelObservableSubject.switchMap((
                (Func1<Observable<ChannelsViewModel>, Observable<ChannelsViewModel>>)
                __ -> __));
    }

    @Override public void onAttachFragment(Fragment fragment) {
        if (fragment instanceof ChannelsViewModel.Subscriber) {
            ((ChannelsViewModel.Subscriber) fragment).onChannelsViewModelProvided(viewModelObservable);
        }

        if (fragment instanceof ChannelsViewModel.Provider) {
            viewModelObservableSubject.onNext(((ChannelsViewModel.Provider) fragment).channelsViewModelObservable());
        }
    }

    @Override public void onDetachViewModelForwarder() {

    }
}
