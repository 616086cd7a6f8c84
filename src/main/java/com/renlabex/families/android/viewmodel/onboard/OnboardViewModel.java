/*
 * Contract for the onboarding screen: the create-account label, the card stack view model, and the
 * login and create-account actions, with Provider and Subscriber interfaces for passing the view
 * model around as an Observable.
 */
package com.renlabex.families.android.viewmodel.onboard;

import android.content.Context;

import com.renlabex.families.android.viewmodel.BaseViewModel;

import rx.Observable;

public interface OnboardViewModel extends BaseViewModel {

    Observable<? extends CharSequence> createAccountLabelObservable(Context context);

    OnboardCardsRecyclerViewModel cardsRecyclerViewModel();

    void login();

    void createAccount();

    // Provider and Subscriber

    interface Provider {

        Observable<OnboardViewModel> onboardViewModelObservable();
    }

    interface Subscriber {

        void onOnboardViewModelProvided(Observable<OnboardViewModel> viewModelObservable);
    }
}
