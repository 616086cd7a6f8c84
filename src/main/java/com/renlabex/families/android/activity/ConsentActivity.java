/*
 * Runs the consent screen with no toolbar. It adds a worker fragment and passes the
 * ConsentViewModel stream from provider fragments to consumer fragments through a flattened
 * BehaviorSubject. The activity itself subscribes to none of the view model's events.
 */
package com.renlabex.families.android.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.consent.ConsentWorkerFragment;
import com.renlabex.families.android.viewmodel.consent.ConsentViewModel;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class ConsentActivity extends BaseActivity {
    private final BehaviorSubject<Observable<ConsentViewModel>> viewModelObservableSubject = BehaviorSubject.create();
    /**
     * Consumers get this stream. It emits only after a provider has attached and follows whichever
     * provider attached last.
     */
    private final Observable<ConsentViewModel> viewModelObservable = viewModelObservableSubject.switchMap(consentViewModelObservable -> consentViewModelObservable);

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consent);
        addWorkerFragment(ConsentWorkerFragment.class);
    }

    @Override public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

        if (fragment instanceof ConsentViewModel.Subscriber) {
            ((ConsentViewModel.Subscriber) fragment).onConsentViewModelProvided(viewModelObservable);
        }

        if (fragment instanceof ConsentViewModel.Provider) {
            viewModelObservableSubject.onNext(((ConsentViewModel.Provider) fragment).consentViewModelObservable());
        }
    }

    @Override protected String getScreenName() {
        return "consent";
    }
}
