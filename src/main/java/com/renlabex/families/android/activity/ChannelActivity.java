/*
 * Runs the channel screen. One worker fragment provides a ChannelViewModel observable, which goes
 * into a BehaviorSubject and is flattened so the latest provider's stream wins. Consumer fragments
 * and the custom toolbar share that flattened stream. The activity also hands the view model's URI
 * stream to its base class and presses back when the view model asks.
 */
package com.renlabex.families.android.activity;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.messages.channel.ChannelWorkerFragment;
import com.renlabex.families.android.viewmodel.messages.channel.ChannelViewModel;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class ChannelActivity extends ToolbarActivity {
    private final BehaviorSubject<Observable<ChannelViewModel>> viewModelObservableSubject = BehaviorSubject.create();
    private final Observable<ChannelViewModel> viewModelObservable = viewModelObservableSubject.switchMap(channelViewModelObservable -> channelViewModelObservable);

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel);
        loadView();
        addWorkerFragment(ChannelWorkerFragment.class);
        bindToViewModel();
    }

    /**
     * Follows the current view model's URI stream and switches to the new view model's URIs
     * whenever the provider changes.
     */
    @Override protected Observable<Uri> uriObservable() {
        return viewModelObservable.switchMap(ChannelViewModel::uriObservable);
    }

    @Override public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

        if (fragment instanceof ChannelViewModel.Subscriber) {
            ((ChannelViewModel.Subscriber) fragment).onChannelViewModelProvided(viewModelObservable);
        }

        // Storing the provider's observable causes switchMap to drop the previous provider, so
        // only one channel view model drives the screen.
        if (fragment instanceof ChannelViewModel.Provider) {
            viewModelObservableSubject.onNext(((ChannelViewModel.Provider) fragment).channelViewModelObservable());
        }
    }

    @Override protected String getScreenName() {
        return "channel";
    }

    private void loadView() {
        setCustomToolbarLayout(R.layout.action_bar_channel);
        ((ChannelViewModel.Subscriber) getCustomToolbarLayout()).onChannelViewModelProvided(viewModelObservable);
    }

    /**
     * Back requests from the view model go through onBackPressed, so the usual system back
     * handling still applies.
     */
    private void bindToViewModel() {
        viewModelObservable
                .switchMap(ChannelViewModel::backObservable)
                .compose(bindToLifecycle())
                .subscribe(aVoid -> onBackPressed());
    }
}
