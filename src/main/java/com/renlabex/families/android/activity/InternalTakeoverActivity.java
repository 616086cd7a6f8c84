/*
 * Hosts a worker fragment that provides the internal takeover view model and passes that view
 * model's stream on to fragments that subscribe. The provider's observable is stored in a subject
 * and flattened with switchMap, so every consumer follows the latest provider. Back presses go to
 * the view model. The view model's routing and finish streams drive navigation and closing the
 * activity.
 */
package com.renlabex.families.android.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.engagment.InternalTakeoverWorkerFragment;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.engagment.InternalTakeoverViewModel;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public final class InternalTakeoverActivity extends BaseActivity {

    /**
     * Storing the observable rather than the view model lets a provider attach before or after the
     * subscribers, since the BehaviorSubject replays the last provider.
     */
    private final BehaviorSubject<Observable<InternalTakeoverViewModel>> viewModelObservableSubject =
        BehaviorSubject.create();

    /**
     * switchMap drops the previous provider's stream when a new provider arrives.
     */
    private final Observable<InternalTakeoverViewModel> viewModelObservable =
        viewModelObservableSubject.switchMap(observable -> observable);

    /**
     * Back presses are not kept; only presses after bindToViewModel subscribes are seen.
     */
    private final PublishSubject<Void> backSubject = PublishSubject.create();

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_internal_takeover);

        addWorkerFragment(InternalTakeoverWorkerFragment.class);

        bindToViewModel();
    }

    @Override public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

        if (fragment instanceof InternalTakeoverViewModel.Subscriber) {
            ((InternalTakeoverViewModel.Subscriber) fragment)
                .onInternalTakeoverViewModelProvided(viewModelObservable);
        }

        if (fragment instanceof InternalTakeoverViewModel.Provider) {
            viewModelObservableSubject.onNext(
                ((InternalTakeoverViewModel.Provider) fragment)
                    .internalTakeoverViewModelObservable()
            );
        }
    }

    @Override public void onBackPressed() {
        // Default back handling is replaced. The press is sent to the current view model, which
        // decides what happens.
        backSubject.onNext(null);
    }

    @Override protected String getScreenName() {
        return "internal_takeover";
    }

    private void bindToViewModel() {
        // Back presses are handed to the current view model.
        backSubject
            .switchMap(__ -> viewModelObservable.take(1))
            .compose(bindToLifecycle())
            .subscribe(viewModel -> viewModel.onBackPressed(this));

        // Each routing request is a pair whose two parts are passed straight to Routing.route.
        viewModelObservable
            .switchMap(BaseViewModel::routingRequestedObservable)
            .compose(bindToLifecycle())
            .subscribe(routing -> Routing.route(this, routing.first, routing.second));

        // The activity closes only when the view model's finish stream emits.
        viewModelObservable
            .switchMap(InternalTakeoverViewModel::finishObservable)
            .compose(bindToLifecycle())
            .subscribe(__ -> finish());
    }
}
