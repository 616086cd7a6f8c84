/*
 * Runs the channel settings screen. The worker fragment's ChannelSettingsViewModel stream is
 * flattened through a BehaviorSubject so the latest provider wins, and the toolbar and consumer
 * fragments share it. The activity presses back when the view model asks and shows each message
 * from the view model as a short toast.
 */
package com.renlabex.families.android.activity;

import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.messages.channel.settings.ChannelSettingsWorkerFragment;
import com.renlabex.families.android.viewmodel.messages.channel.settings.ChannelSettingsViewModel;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class ChannelSettingsActivity extends ToolbarActivity {
    private final BehaviorSubject<Observable<ChannelSettingsViewModel>> viewModelObservableSubject = BehaviorSubject.create();
    /**
     * A consumer that subscribes before any provider attaches receives view models only once the
     * first provider's observable is stored.
     */
    private final Observable<ChannelSettingsViewModel> viewModelObservable = viewModelObservableSubject.switchMap(channelSettingsViewModelObservable -> channelSettingsViewModelObservable);

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_settings);
        loadView();
        addWorkerFragment(ChannelSettingsWorkerFragment.class);
        bindToViewModel();
    }

    @Override public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

        if (fragment instanceof ChannelSettingsViewModel.Subscriber) {
            ((ChannelSettingsViewModel.Subscriber) fragment).onChannelSettingsViewModelProvided(viewModelObservable);
        }

        if (fragment instanceof ChannelSettingsViewModel.Provider) {
            // Only the provider's latest observable drives the screen, because switchMap drops the
            // earlier one.
            viewModelObservableSubject.onNext(((ChannelSettingsViewModel.Provider) fragment).channelSettingsViewModelObservable());
        }
    }

    @Override protected String getScreenName() {
        return "channel_settings";
    }

    private void loadView() {
        setCustomToolbarLayout(R.layout.action_bar_channel_settings);
        ((ChannelSettingsViewModel.Subscriber) getCustomToolbarLayout()).onChannelSettingsViewModelProvided(viewModelObservable);
    }

    /**
     * Both subscriptions are bound to the lifecycle and switch to the newest view model, so events
     * from a replaced view model are ignored.
     */
    private void bindToViewModel() {
        viewModelObservable
                .switchMap(ChannelSettingsViewModel::backObservable)
                .compose(bindToLifecycle())
                .subscribe(aVoid -> onBackPressed());

        // Each message becomes a short toast with this activity as context.
        viewModelObservable
                .switchMap(ChannelSettingsViewModel::toastMessageObservable)
                .compose(bindToLifecycle())
                .subscribe(message -> Toast.makeText(ChannelSettingsActivity.this, message, Toast.LENGTH_SHORT).show());
    }
}
