/*
 * Runs the account creation screen. View models emitted by the current provider fragment are
 * pushed into a BehaviorSubject, which is handed to consumer fragments. A stored subscription
 * makes sure only the latest provider feeds the subject. The toolbar's close button triggers
 * onBackPressed.
 */
package com.renlabex.families.android.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.onboard.create.CreateAccountWorkerFragment;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.onboard.create.CreateAccountActionView;
import com.renlabex.families.android.viewmodel.onboard.CreateAccountViewModel;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.Subscription;
import rx.subjects.BehaviorSubject;

public final class CreateAccountActivity extends ToolbarActivity {
    /**
     * Holds view models themselves, so consumers get the latest emitted one on subscribe.
     */
    private final BehaviorSubject<CreateAccountViewModel> viewModelSubject = BehaviorSubject.create();

    /**
     * Null until the first provider attaches. It always holds the subscription to the most recent
     * provider's stream.
     */
    private Subscription viewModelSubscription;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_account);
        loadView();
        loadWorkers();
    }

    @Override public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

        if (fragment instanceof CreateAccountViewModel.Subscriber) {
            ((CreateAccountViewModel.Subscriber) fragment).onCreateAccountViewModelProvided(viewModelSubject);
        }

        if (fragment instanceof CreateAccountViewModel.Provider) {
            // The previous provider's subscription, which is null on the first attach, is passed
            // here before a new one is stored.
            RxUtils.unsubscribeIfNonNull(viewModelSubscription);
            viewModelSubscription = ((CreateAccountViewModel.Provider) fragment).createAccountViewModelObservable()
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(viewModelSubject::onNext);
        }
    }

    @Override protected String getScreenName() {
        return "create_account";
    }

    private void loadView() {
        // The custom toolbar layout's root must be a CreateAccountActionView, because its close
        // clicks are cast and subscribed next.
        setCustomToolbarLayout(R.layout.action_bar_create_account);

        ((CreateAccountActionView) getCustomToolbarLayout()).getCloseClickedObservable()
                .compose(bindToLifecycle())
                .subscribe(aVoid -> onBackPressed());
    }

    private void loadWorkers() {
        // The worker is added with its class name passed as the second argument.
        addWorkerFragment(CreateAccountWorkerFragment.class, CreateAccountWorkerFragment.class.getName());
    }
}
