/*
 * Hosts the promo screen, whose view model comes from a worker fragment. Provider fragments push
 * their stream into a BehaviorSubject that is flattened into viewModelObservable and handed to
 * subscriber fragments and the toolbar. The view model decides whether back presses are honoured,
 * can request a back press, routing or finishing the activity, and an onBackPressedEnabled flag
 * set from its stream gates the system back action. Intent details are kept out of logging.
 */
package com.renlabex.families.android.activity;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.store.PromoWorkerFragment;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.store.promo.PromoViewModel;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class PromoActivity extends ToolbarActivity {

    private final BehaviorSubject<Observable<PromoViewModel>> viewModelObservableSubject = BehaviorSubject.create();
    /**
     * The identity switchMap follows the most recently supplied provider stream and drops the one
     * before.
     */
    private final Observable<PromoViewModel> viewModelObservable = viewModelObservableSubject.switchMap(observable -> observable);

    /**
     * Starts false, so back presses do nothing until the view model emits true on its back-enabled
     * stream.
     */
    private boolean onBackPressedEnabled;

    /**
     * Returning false opts this screen out of intent info logging in the base activity.
     */
    @Override protected boolean allowsLoggingIntentInfo() {
        return false;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promo);

        loadView();
        loadWorkers();
        bindToViewModel();
    }

    @Override public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

        if (fragment instanceof PromoViewModel.Subscriber) {
            ((PromoViewModel.Subscriber) fragment).onPromoViewModelProvided(viewModelObservable);
        }

        if (fragment instanceof PromoViewModel.Provider) {
            viewModelObservableSubject.onNext(((PromoViewModel.Provider) fragment).promoViewModelObservable());
        }
    }

    /**
     * Presses from the device and those requested by the view model both pass through this gate.
     */
    @Override public void onBackPressed() {
        if (onBackPressedEnabled) {
            super.onBackPressed();
        }
    }

    @Override protected String getScreenName() {
        return "artwork_promo";
    }

    private void loadView() {
        setCustomToolbarLayout(R.layout.action_bar_promo);
        // The custom toolbar root is cast to PromoViewModel.Subscriber and given the same view
        // model stream.
        Optional.of(getCustomToolbarLayout()).map(view -> ((PromoViewModel.Subscriber) view))
                .ifPresent(subscriber -> subscriber.onPromoViewModelProvided(viewModelObservable));
    }

    private void loadWorkers() {
        addWorkerFragment(PromoWorkerFragment.class);
    }

    private void bindToViewModel() {
        // A requested back press goes through onBackPressed, so it has no effect while back is
        // disabled.
        viewModelObservable.switchMap(PromoViewModel::backTriggerObservable)
                .compose(bindToLifecycle())
                .subscribe(v -> onBackPressed());

        viewModelObservable.switchMap(PromoViewModel::backEnabledObservable)
                .compose(bindToLifecycle())
                .subscribe(enabled -> onBackPressedEnabled = enabled);

        viewModelObservable.switchMap(BaseViewModel::routingRequestedObservable)
                .compose(bindToLifecycle())
                .subscribe(tuple -> Routing.route(this, (Uri) tuple.first, (Bundle) tuple.second));

        // Finishing bypasses the back-enabled gate.
        viewModelObservable.switchMap(PromoViewModel::finishObservable)
                .compose(bindToLifecycle())
                .subscribe(v -> finish());
    }

}
