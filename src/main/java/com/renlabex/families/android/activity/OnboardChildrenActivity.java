/*
 * Runs the onboarding children screen with two view models, ChildrenViewModel and
 * CommonOnboardViewModel. Each is copied from its Provider fragment into its own BehaviorSubject.
 * The activity keeps each forwarding subscription, so a provider that attaches again replaces the
 * previous forwarding rather than adding another. The toolbar receives the children subject. Both
 * worker fragments are added after the toolbar is wired. Back navigation is turned off.
 */
package com.renlabex.families.android.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.onboard.CommonOnboardWorkerFragment;
import com.renlabex.families.android.fragment.onboard.children.ChildrenWorkerFragment;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.onboard.ChildrenViewModel;
import com.renlabex.families.android.viewmodel.onboard.CommonOnboardViewModel;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.Subscription;
import rx.subjects.BehaviorSubject;

public final class OnboardChildrenActivity extends ToolbarActivity {

    /**
     * Latest children view model, replayed to the toolbar and to Subscriber fragments whenever
     * they join.
     */
    private final BehaviorSubject<ChildrenViewModel> viewModelSubject = BehaviorSubject.create();
    /**
     * Latest common onboarding view model, kept apart from the children one so each interface gets
     * its own stream.
     */
    private final BehaviorSubject<CommonOnboardViewModel> onboardViewModelSubject = BehaviorSubject.create();

    /**
     * Current forwarding from the children provider; kept so a new provider can cancel it.
     */
    private Subscription viewModelSubscription;
    /**
     * Current forwarding from the onboarding provider, replaced in the same way.
     */
    private Subscription onboardViewModelSubscription;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboard_children);
        loadView();
        loadWorkers();
    }

    @Override protected String getScreenName() {
        return "onboard_children";
    }

    @Override public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

        if (fragment instanceof ChildrenViewModel.Subscriber) {
            ((ChildrenViewModel.Subscriber) fragment).onChildrenViewModelProvided(viewModelSubject);
        }
        if (fragment instanceof ChildrenViewModel.Provider) {
            // Runs even on the first attachment, while the field is still null, so only one
            // provider feeds the subject at a time.
            RxUtils.unsubscribeIfNonNull(viewModelSubscription);

            // Forwarding also stops at DESTROY, so the subscription does not outlive the activity.
            viewModelSubscription = ((ChildrenViewModel.Provider) fragment).childrenViewModelObservable()
                                                                            .compose(bindUntilEvent(ActivityEvent.DESTROY))
                                                                            .subscribe(viewModelSubject::onNext);
        }

        if (fragment instanceof CommonOnboardViewModel.Subscriber) {
            ((CommonOnboardViewModel.Subscriber) fragment).onOnboardViewModelProvided(onboardViewModelSubject);
        }
        if (fragment instanceof CommonOnboardViewModel.Provider) {
            // The same replacement rule applies to the onboarding provider: the old subscription
            // is cancelled before a new one is stored.
            RxUtils.unsubscribeIfNonNull(onboardViewModelSubscription);

            onboardViewModelSubscription = ((CommonOnboardViewModel.Provider) fragment).onboardViewModelObservable()
                                                                                       .compose(bindUntilEvent(ActivityEvent.DESTROY))
                                                                                       .subscribe(onboardViewModelSubject::onNext);
        }
    }

    @Override public void onBackPressed() {
        // Back navigation is disabled on this screen.
    }

    private void loadView() {
        setCustomToolbarLayout(R.layout.action_bar_onboard_children);
        ((ChildrenViewModel.Subscriber) getCustomToolbarLayout()).onChildrenViewModelProvided(viewModelSubject);
    }

    private void loadWorkers() {
        // Each worker fragment is added with its own class name as the second argument, so the two
        // fragments get distinct values.
        addWorkerFragment(ChildrenWorkerFragment.class, ChildrenWorkerFragment.class.getName());
        addWorkerFragment(CommonOnboardWorkerFragment.class, CommonOnboardWorkerFragment.class.getName());
    }
}
