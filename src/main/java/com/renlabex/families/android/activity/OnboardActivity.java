/*
 * Runs the onboarding screen without a toolbar. A Provider fragment's view model stream goes
 * through a BehaviorSubject of Observables, flattened with switchMap, to Subscriber fragments.
 * Routing requests from the current view model are passed to Routing.route. The decor view is set
 * to lay out under the system bars.
 */
package com.renlabex.families.android.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.onboard.OnboardWorkerFragment;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.onboard.OnboardViewModel;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class OnboardActivity extends BaseActivity {

    /**
     * Newest provider stream, replayed to any subscriber that attaches later.
     */
    private final BehaviorSubject<Observable<OnboardViewModel>> viewModelObservableSubject = BehaviorSubject.create();
    /**
     * Follows only the latest provider, unsubscribing from the previous stream when it is
     * replaced.
     */
    private final Observable<OnboardViewModel> viewModelObservable = viewModelObservableSubject.switchMap(vm -> vm);

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboard);
        addWorkerFragment(OnboardWorkerFragment.class);
        // Routing is bound in onCreate; bindToLifecycle ends it at the matching lifecycle event,
        // onDestroy.
        bindToViewModel();

        // Full screen
        getWindow().getDecorView()
                   .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    @Override protected String getScreenName() {
        return "onboard";
    }

    @Override public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

        // Subscribers get the flattened stream itself, so they follow provider changes without
        // being handed a new stream.
        if (fragment instanceof OnboardViewModel.Subscriber) {
            ((OnboardViewModel.Subscriber) fragment).onOnboardViewModelProvided(viewModelObservable);
        }
        if (fragment instanceof OnboardViewModel.Provider) {
            viewModelObservableSubject.onNext(((OnboardViewModel.Provider) fragment).onboardViewModelObservable());
        }
    }

    private void bindToViewModel() {
        // Each request is a pair: first is the route passed to Routing.route, second is the extra
        // argument passed with it.
        viewModelObservable.switchMap(BaseViewModel::routingRequestedObservable)
                           .compose(bindToLifecycle())
                           .subscribe(p -> Routing.route(this, p.first, p.second));
    }
}
