/*
 * Runs the screen for choosing channel recipients. The latest provider fragment's
 * ChannelSelectRecipientsViewModel stream goes into a BehaviorSubject and is flattened with
 * switchMap. The custom toolbar and the consumer fragments receive that shared stream. The
 * activity reacts to three view model events: back requests, results to return and routing
 * requests.
 */
package com.renlabex.families.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.messages.select.ChannelSelectRecipientsWorkerFragment;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.messages.select.ChannelSelectRecipientsViewModel;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class ChannelSelectRecipientsActivity extends ToolbarActivity {
    /**
     * Empty until the worker fragment attaches as a provider. A later provider replaces the stored
     * stream.
     */
    private final BehaviorSubject<Observable<ChannelSelectRecipientsViewModel>> viewModelObservableSubject = BehaviorSubject.create();
    private final Observable<ChannelSelectRecipientsViewModel> viewModelObservable = viewModelObservableSubject.switchMap(channelSelectRecipientsViewModelObservable -> channelSelectRecipientsViewModelObservable);

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_select_recipients);
        loadView();
        addWorkerFragment(ChannelSelectRecipientsWorkerFragment.class);
        bindToViewModel();
    }

    @Override public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

        if (fragment instanceof ChannelSelectRecipientsViewModel.Subscriber) {
            ((ChannelSelectRecipientsViewModel.Subscriber) fragment).onChannelSelectRecipientsViewModelProvided(viewModelObservable);
        }

        if (fragment instanceof ChannelSelectRecipientsViewModel.Provider) {
            // Consumers are handed the derived stream, not this observable, so they keep working
            // when the provider changes.
            viewModelObservableSubject.onNext(((ChannelSelectRecipientsViewModel.Provider) fragment).channelSelectRecipientsViewModelObservable());
        }
    }

    @Override protected String getScreenName() {
        return "channel_select_recipients";
    }

    private void loadView() {
        setCustomToolbarLayout(R.layout.action_bar_channel_select_recipients);
        ((ChannelSelectRecipientsViewModel.Subscriber) getCustomToolbarLayout()).onChannelSelectRecipientsViewModelProvided(viewModelObservable);
    }

    /**
     * Each of the three subscriptions follows only the current view model's stream and is bound to
     * the lifecycle of onCreate, so all end at DESTROY.
     */
    private void bindToViewModel() {
        viewModelObservable
                .switchMap(ChannelSelectRecipientsViewModel::backObservable)
                .compose(bindToLifecycle())
                .subscribe(aVoid -> onBackPressed());

        // The extras go back to the caller as RESULT_OK before the activity closes.
        viewModelObservable
                .switchMap(ChannelSelectRecipientsViewModel::finishWithResultObservable)
                .compose(bindToLifecycle())
                .subscribe(extras -> {
                    Intent returningIntent = new Intent();
                    returningIntent.putExtras(extras);
                    setResult(Activity.RESULT_OK, returningIntent);
                    finish();
                });

        // The first value of the routing tuple is the URI passed to Routing.route, and the second
        // is the bundle.
        viewModelObservable
                .switchMap(BaseViewModel::routingRequestedObservable)
                .compose(bindToLifecycle())
                .subscribe(uriBundleTuple -> Routing.route(ChannelSelectRecipientsActivity.this, uriBundleTuple.first, uriBundleTuple.second));
    }
}
