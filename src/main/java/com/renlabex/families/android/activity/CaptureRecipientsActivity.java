/*
 * Runs the screen for picking capture recipients. A single BehaviorSubject passes the
 * CaptureRecipientsViewModel from the fragments that provide it to the toolbar and to the
 * fragments that consume it. Providers push each view model they emit into the subject. Consumers
 * and the custom toolbar get the subject itself, so a late subscriber still receives the latest
 * view model. The activity presses back when the view model triggers it, and finishes with
 * RESULT_OK and the view model's extras when a result arrives.
 */
package com.renlabex.families.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.capture.recipients.CaptureRecipientsWorkerFragment;
import com.renlabex.families.android.fragment.capture.share.RecipientsWorkerFragment;
import com.renlabex.families.android.viewmodel.capture.share.CaptureRecipientsViewModel;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.subjects.BehaviorSubject;

public final class CaptureRecipientsActivity extends ToolbarActivity {
    /**
     * Holds view models directly, so every attached provider's stream keeps feeding it until
     * DESTROY. A second provider is added alongside the first rather than replacing it.
     */
    private final BehaviorSubject<CaptureRecipientsViewModel> viewModelSubject = BehaviorSubject.create();

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture_recipients);
        // Worker fragments are added before the toolbar is wired and before the activity
        // subscribes to back and result events.
        loadWorkers();
        loadView();
        bindToViewModel();
    }

    @Override public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

        if (fragment instanceof CaptureRecipientsViewModel.Subscriber) {
            ((CaptureRecipientsViewModel.Subscriber) fragment).onCaptureRecipientsViewModelProvided(viewModelSubject);
        }

        // Subscribed until DESTROY explicitly, because this callback can run at different
        // lifecycle stages and the subscription must outlive pause and stop.
        if (fragment instanceof CaptureRecipientsViewModel.Provider) {
            ((CaptureRecipientsViewModel.Provider) fragment).captureRecipientsViewModelObservable()
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(viewModelSubject::onNext);
        }
    }

    @Override protected String getScreenName() {
        return "capture_recipients";
    }

    private void loadWorkers() {
        addWorkerFragment(CaptureRecipientsWorkerFragment.class);
        addWorkerFragment(RecipientsWorkerFragment.class);
    }

    private void loadView() {
        setCustomToolbarLayout(R.layout.action_bar_capture_recipients);
        ((CaptureRecipientsViewModel.Subscriber) getCustomToolbarLayout()).onCaptureRecipientsViewModelProvided(viewModelSubject);

    }

    /**
     * switchMap keeps only the newest view model's back trigger active, so an older view model can
     * no longer close the screen.
     */
    private void bindToViewModel() {
        viewModelSubject
                .switchMap(CaptureRecipientsViewModel::backTriggerObservable)
                .compose(bindToLifecycle())
                .subscribe(aVoid -> onBackPressed());

        viewModelSubject
                .switchMap(CaptureRecipientsViewModel::finishWithResultObservable)
                .compose(bindToLifecycle())
                .subscribe(extras -> {
                    // The result is set before finish() so the caller receives the view model's
                    // extras with RESULT_OK.
                    Intent returningIntent = new Intent();
                    returningIntent.putExtras(extras);
                    setResult(Activity.RESULT_OK, returningIntent);
                    finish();
                });
    }
}
