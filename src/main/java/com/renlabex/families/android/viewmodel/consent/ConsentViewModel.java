/*
 * Contract for the consent screen: it exposes the child and centre names, text and progress
 * streams for the view, and giveConsent as the single user action. The nested Subscriber and
 * Provider interfaces pass a stream of these view models between components.
 */
package com.renlabex.families.android.viewmodel.consent;

import android.content.Context;

import com.renlabex.families.android.viewmodel.BaseViewModel;

import rx.Observable;

public interface ConsentViewModel extends BaseViewModel {

    CharSequence childName();

    CharSequence centreName();

    Observable<? extends CharSequence> titleObservable(Context context);

    Observable<? extends CharSequence> bodyObservable(Context context);

    Observable<? extends CharSequence> listObservable(Context context);

    Observable<Boolean> showIndeterminateObservable();

    Observable<? extends CharSequence> toastMessageObservable();

    void giveConsent();

    interface Subscriber {

        void onConsentViewModelProvided(Observable<ConsentViewModel> consentViewModels);
    }

    interface Provider {

        Observable<ConsentViewModel> consentViewModelObservable();
    }

}
