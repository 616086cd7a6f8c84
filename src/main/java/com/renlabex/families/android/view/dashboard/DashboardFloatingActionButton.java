/*
 * A floating action button that animates in or out as a dashboard view model's visibility flag
 * changes, and forwards taps to that model. The latest provided dashboard observable is held in a
 * BehaviorSubject and flattened with switchMap, so only the newest source counts. Show and hide
 * share the animator field, so each starts by cancelling whatever animation is running.
 */
package com.renlabex.families.android.view.dashboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jakewharton.rxbinding.view.RxView;
import com.renlabex.families.android.utility.GoneOnCompletionAnimatorListener;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.viewmodel.dashboard.DashboardViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

public final class DashboardFloatingActionButton extends FloatingActionButton implements DashboardViewModel.Subscriber {

    private final BehaviorSubject<Observable<DashboardViewModel>> viewModelObservableSubject = BehaviorSubject.create();
    private final Observable<DashboardViewModel> viewModelObservable = viewModelObservableSubject.switchMap((o) -> o);

    /**
     * The running show or hide animation, kept so the next visibility change can cancel it; empty
     * until the first change.
     */
    private Optional<ViewPropertyAnimator> animator = Optional.empty();
    /**
     * Show snaps the button to alpha 0, scale 0 and rotation -45, then decelerates to alpha 1,
     * scale 1 and rotation 0 over 250 ms. Hide shrinks and fades to 0 over 300 ms.
     */
    private final Action1<Boolean> visibilityAction = (visible) -> {
        if (visible) {
            animator.ifPresent((a) -> a.cancel());
            setVisibility(VISIBLE);
            setAlpha(0F);
            setScaleX(0F);
            setScaleY(0F);
            setRotation(-45F);

            // animate() returns the view's single shared animator, so setListener(null) removes
            // the listener a previous hide attached before this show runs.
            animator = Optional.of(animate()
                    .alpha(1F)
                    .scaleX(1F)
                    .scaleY(1F)
                    .rotation(0F)
                    .setDuration(250)
                    .setInterpolator(new DecelerateInterpolator())
                    .setListener(null)
            );

            animator.ifPresent((a) -> a.start());
        } else {
            animator.ifPresent((a) -> a.cancel());
            // Only a visible button is animated out; otherwise the cancel above is the only
            // effect.
            if (getVisibility() == VISIBLE) {
                animator = Optional.of(animate()
                        .alpha(0F)
                        .scaleX(0F)
                        .scaleY(0F)
                        .setDuration(300)
                        .setInterpolator(new LinearOutSlowInInterpolator())
                        .setListener(new GoneOnCompletionAnimatorListener(this))
                );
                animator.ifPresent((a) -> a.start());
            }
        }
    };

    public DashboardFloatingActionButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashboardFloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDashboardViewModelProvided(Observable<DashboardViewModel> observable) {
        this.viewModelObservableSubject.onNext(observable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Rebinds on every attach; the RxLifecycleAndroid binding ends these subscriptions when
        // the view detaches.
        bindToViewModel();
    }

    /**
     * Taps read the model current at tap time through take(1); a tap before any model is available
     * waits for the first one.
     */
    private void bindToViewModel() {
        // Set visibility when we get a new value
        viewModelObservable.switchMap(DashboardViewModel::actionButtonVisibleObservable)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(visibilityAction);

        // Notify view model when action button is pressed
        RxView.clicks(this)
                .switchMap((a) -> viewModelObservable.take(1))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(DashboardViewModel::triggerActionPressed);
    }
}
