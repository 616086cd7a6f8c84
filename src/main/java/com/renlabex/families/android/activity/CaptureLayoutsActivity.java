/*
 * Hosts the capture-layouts screen: it spawns one worker fragment and takes the view model stream
 * that fragment publishes in onAttachFragment. It relays that stream to subscribing fragments and
 * to the custom toolbar. A BehaviorSubject of observables flattened with switchMap lets
 * subscribers set up in loadView receive the view model even though the worker is added
 * afterwards, and a later provider replaces an earlier one. The view model's back and routing
 * signals are turned into back presses and route calls for as long as the activity lives.
 */
package com.renlabex.families.android.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.capture.layouts.CaptureLayoutsWorkerFragment;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.capture.layouts.CaptureLayoutsViewModel;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class CaptureLayoutsActivity extends ToolbarActivity {

    /**
     * Replays the latest provider observable; switchMap switches to the newest provider and drops
     * the previous one.
     */
    private final BehaviorSubject<Observable<CaptureLayoutsViewModel>> viewModelObservableSubject = BehaviorSubject.create();
    private final Observable<CaptureLayoutsViewModel> viewModelObservable = viewModelObservableSubject.switchMap(observable -> observable);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_capture_layouts);
        // The toolbar subscribes before the worker exists; the subject's replay delivers the view
        // model once the worker attaches.
        loadView();
        loadWorkers();
        bindToViewModel();
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

        if (fragment instanceof CaptureLayoutsViewModel.Subscriber) {
            CaptureLayoutsViewModel.Subscriber viewModelSubscriber = (CaptureLayoutsViewModel.Subscriber) fragment;
            viewModelSubscriber.onCaptureLayoutsViewModelProvided(viewModelObservable);
        }

        if (fragment instanceof CaptureLayoutsViewModel.Provider) {
            CaptureLayoutsViewModel.Provider viewModelProvider = (CaptureLayoutsViewModel.Provider) fragment;
            viewModelObservableSubject.onNext(viewModelProvider.captureLayoutsViewModelObservable());
        }
    }

    @Override
    protected String getScreenName() {
        return "capture_layouts";
    }

    private void loadView() {
        setCustomToolbarLayout(R.layout.action_bar_capture_layouts);
        // The custom toolbar layout must implement the Subscriber interface, otherwise this cast
        // throws.
        final CaptureLayoutsViewModel.Subscriber customToolbar = (CaptureLayoutsViewModel.Subscriber) getCustomToolbarLayout();
        customToolbar.onCaptureLayoutsViewModelProvided(viewModelObservable);
    }

    private void loadWorkers() {
        addWorkerFragment(CaptureLayoutsWorkerFragment.class);
    }

    private void bindToViewModel() {
        viewModelObservable
                .switchMap(CaptureLayoutsViewModel::backObservable)
                .compose(bindToLifecycle())
                .subscribe(v -> onBackPressed());

        viewModelObservable
                .switchMap(BaseViewModel::routingRequestedObservable)
                .compose(bindToLifecycle())
                .subscribe(tuple -> Routing.route(CaptureLayoutsActivity.this, tuple.first, tuple.second));
    }

    @Override
    protected boolean allowsLoggingIntentInfo() {
        return false;
    }
}
