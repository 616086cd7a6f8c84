/*
 * Runs the screen for composing a channel message. The provider's ChannelComposeViewModel stream
 * is flattened through a BehaviorSubject and shared with the toolbar and the consumer fragments.
 * Back presses from the system or from the view model are gated on the view model's
 * actions-enabled flag. An explicit result from the view model finishes the screen with RESULT_OK.
 */
package com.renlabex.families.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.messages.compose.ChannelComposeWorkerFragment;
import com.renlabex.families.android.viewmodel.messages.compose.ChannelComposeViewModel;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public final class ChannelComposeActivity extends ToolbarActivity {
    private final BehaviorSubject<Observable<ChannelComposeViewModel>> viewModelObservableSubject = BehaviorSubject.create();
    private final Observable<ChannelComposeViewModel> viewModelObservable = viewModelObservableSubject.switchMap(channelComposeViewModelObservable -> channelComposeViewModelObservable);

    /**
     * Receives the system back presses that onBackPressed forwards. Since it carries Void, each
     * event is null.
     */
    private final PublishSubject<Void> backSubject = PublishSubject.create();

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_compose);
        loadView();
        addWorkerFragment(ChannelComposeWorkerFragment.class);
        bindToViewModel();
    }

    @Override public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

        // The provider is handled before the consumer here, so a fragment that is both has its own
        // stream stored by the time it receives the shared one.
        if (fragment instanceof ChannelComposeViewModel.Provider) {
            viewModelObservableSubject.onNext(((ChannelComposeViewModel.Provider) fragment).channelComposeViewModelObservable());
        }

        if (fragment instanceof ChannelComposeViewModel.Subscriber) {
            ((ChannelComposeViewModel.Subscriber) fragment).onChannelComposeViewModelProvided(viewModelObservable);
        }
    }

    /**
     * super is not called, so system back never finishes the activity directly. It only emits into
     * backSubject for the gated check.
     */
    @Override public void onBackPressed() {
        backSubject.onNext(null);
    }

    @Override protected String getScreenName() {
        return "channel_compose";
    }

    private void loadView() {
        setCustomToolbarLayout(R.layout.action_bar_channel_compose);

        ((ChannelComposeViewModel.Subscriber) getCustomToolbarLayout()).onChannelComposeViewModelProvided(viewModelObservable);
    }

    /**
     * For each back event, take(1) reads the current actions-enabled value once, and filter drops
     * the event when that value is false. For example, with false the press is ignored; with true
     * finish() runs without a result. finish() is called instead of onBackPressed because the
     * override would only feed backSubject again.
     */
    private void bindToViewModel() {
        // Back only finishes while actions are enabled
        Observable.merge(viewModelObservable.switchMap(ChannelComposeViewModel::backObservable), backSubject)
                .switchMap(aVoid -> viewModelObservable.switchMap(ChannelComposeViewModel::actionsEnabledObservable).take(1).filter(actionsEnabled -> actionsEnabled))
                .compose(bindToLifecycle())
                .subscribe(actionsEnabled -> finish());

        viewModelObservable
                .switchMap(ChannelComposeViewModel::finishWithResultObservable)
                .compose(bindToLifecycle())
                .subscribe(extras -> {
                    Intent returningIntent = new Intent();
                    returningIntent.putExtras(extras);
                    setResult(Activity.RESULT_OK, returningIntent);
                    finish();
                });
    }

    /**
     * Returns false where the base class asks whether intent info may be logged for this screen.
     */
    @Override protected boolean allowsLoggingIntentInfo() {
        return false;
    }
}
