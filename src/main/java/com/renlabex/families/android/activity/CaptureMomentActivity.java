/*
 * Hosts the capture-moment screen and keeps the current view model directly in a BehaviorSubject,
 * fed by subscribing to whichever provider fragment attached last. Fragments and the custom
 * toolbar receive that subject, so they get the current view model and any later one. A
 * full-screen overlay fades in to block touches when the view model disables actions and fades out
 * when they are enabled. The view model can also trigger back, routing, or finishing with a result
 * bundle returned as RESULT_OK.
 */
package com.renlabex.families.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.jakewharton.rxbinding.view.RxView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.capture.moment.CaptureMomentWorkerFragment;
import com.renlabex.families.android.utility.GoneOnCompletionAnimatorListener;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.capture.CaptureEditMomentViewModel;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.Subscription;
import rx.subjects.BehaviorSubject;

public final class CaptureMomentActivity extends ToolbarActivity {
    /**
     * Overlay bound by ButterKnife during setContentView; it blocks input while actions are
     * disabled.
     */
    @BindView(R.id.disabler) View disabler;

    /**
     * Unlike the other screens, this subject holds view models themselves rather than observables
     * of them.
     */
    private final BehaviorSubject<CaptureEditMomentViewModel> viewModelSubject = BehaviorSubject.create();
    /**
     * Subscription to the current provider's stream, kept so it can be cancelled when another
     * provider attaches.
     */
    private Subscription viewModelSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_capture_moment);
        loadView();
        loadWorkers();
        bindToViewModel();
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

        if (fragment instanceof CaptureEditMomentViewModel.Provider) {
            // Dropping the old subscription ensures only the newest provider feeds the subject;
            // the new one lasts until destroy.
            RxUtils.unsubscribeIfNonNull(viewModelSubscription);

            viewModelSubscription = ((CaptureEditMomentViewModel.Provider) fragment)
                    .captureEditMomentViewModelObservable()
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(viewModelSubject::onNext);
        }

        if (fragment instanceof CaptureEditMomentViewModel.Subscriber) {
            final CaptureEditMomentViewModel.Subscriber viewModelSubscriber =
                    (CaptureEditMomentViewModel.Subscriber) fragment;
            // Subscribers get the subject itself, which replays the latest view model on
            // subscription.
            viewModelSubscriber.onCaptureEditMomentViewModelProvided(viewModelSubject);
        }
    }

    @Override
    protected String getScreenName() {
        return "capture_moment";
    }

    private void loadView() {
        setCustomToolbarLayout(R.layout.action_bar_capture_moment);
        final CaptureEditMomentViewModel.Subscriber customToolbar = (CaptureEditMomentViewModel.Subscriber) getCustomToolbarLayout();
        // The custom toolbar layout must implement the Subscriber interface for this cast to
        // succeed.
        customToolbar.onCaptureEditMomentViewModelProvided(viewModelSubject);

        // Consume clicks so the overlay blocks touches to the views beneath it
        RxView.clicks(disabler)
            .compose(bindToLifecycle())
            .subscribe();
    }

    private void loadWorkers() {
        addWorkerFragment(CaptureMomentWorkerFragment.class);
    }

    private void bindToViewModel() {
        // Each view model that arrives is handed the toolbar.
        viewModelSubject
            .compose(bindToLifecycle())
            .subscribe(viewModel -> viewModel.setToolbar(toolbar));

        viewModelSubject
            .switchMap(CaptureEditMomentViewModel::backTriggerObservable)
            .compose(bindToLifecycle())
            .subscribe(v -> onBackPressed());

        // distinctUntilChanged keeps repeated flags from restarting the 200 ms fade.
        viewModelSubject
            .switchMap(CaptureEditMomentViewModel::actionsEnabledObservable)
            .distinctUntilChanged()
            .compose(bindToLifecycle())
            .subscribe(enable -> {
                if (enable) {
                    // Fades the overlay out only when it is not already gone, passing it to
                    // GoneOnCompletionAnimatorListener for the end of the animation.
                    if (disabler.getVisibility() != View.GONE) {
                        disabler.animate()
                            .alpha(0f)
                            .setDuration(200)
                            .setListener(new GoneOnCompletionAnimatorListener(disabler))
                            .start();
                    }
                } else {
                    // A hidden overlay is made visible at alpha 0 first, so the fade-in starts
                    // from transparent; setListener(null) replaces the listener left by a
                    // fade-out.
                    if (disabler.getVisibility() != View.VISIBLE) {
                        disabler.setVisibility(View.VISIBLE);
                        disabler.setAlpha(0f);
                    }
                    disabler.animate().alpha(1f).setDuration(200).setListener(null).start();
                }
            });

        viewModelSubject
            .switchMap(BaseViewModel::routingRequestedObservable)
            .compose(bindToLifecycle())
            .subscribe(tuple -> Routing.route(this, tuple.first, tuple.second));

        // The view model's bundle becomes the extras of the RESULT_OK result before the activity
        // finishes.
        viewModelSubject
            .switchMap(CaptureEditMomentViewModel::finishWithResultObservable)
            .compose(bindToLifecycle())
            .subscribe(params -> {
                final Intent intent = new Intent();
                intent.putExtras(params);
                setResult(RESULT_OK, intent);
                finish();
            });
    }

    @Override
    protected boolean allowsLoggingIntentInfo() {
        return false;
    }
}
