/*
 * Implements the onboarding screen. It owns one card stack view model for its lifetime and builds
 * the create-account label with a bold phrase. It also turns login and create-account taps into
 * routing requests on the inherited routing subject, logging each to analytics.
 */
package com.renlabex.families.android.viewmodel.onboard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;

import com.renlabex.families.android.R;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.utility.Analytics;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.utility.TypefaceUtils;
import com.renlabex.families.android.view.text.CustomTypefaceSpan;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import rx.Observable;

import timber.log.Timber;

public final class OnboardViewModelImpl extends BaseViewModelImpl implements OnboardViewModelWorker {

    private final OnboardCardsRecyclerViewModel cardsRecyclerViewModel;

    public static OnboardViewModelImpl with(Intent intent, Bundle savedState) {
        return new OnboardViewModelImpl();
    }

    private OnboardViewModelImpl() {
        cardsRecyclerViewModel = new OnboardCardsRecyclerViewModelImpl();
    }

    @Override
    public void onSave(Bundle bundle) {
    }

    /**
     * Returns a one-item Observable. Only the first occurrence of the emphasis phrase gets the
     * bold span; when the phrase is missing, the error is logged and the plain label is returned.
     */
    @Override
    public Observable<? extends CharSequence> createAccountLabelObservable(Context context) {

        final String loginStart = context.getString(R.string.login_button_create_account);
        final String emphasis = context.getString(R.string.login_button_create_account_emphasis);
        final int index = loginStart.indexOf(emphasis);

        if (index == -1) {
            // Not found
            Timber.e("Failed to find emphasis for create account button");
            return Observable.just(loginStart);
        }

        SpannableString spannableString = new SpannableString(loginStart);
        CustomTypefaceSpan boldTypefaceSpan = new CustomTypefaceSpan(TypefaceUtils.getTypeface("Roboto-Bold.ttf"));
        spannableString.setSpan(boldTypefaceSpan, index, index + emphasis.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return Observable.just(spannableString);
    }

    @Override
    public OnboardCardsRecyclerViewModel cardsRecyclerViewModel() {
        return cardsRecyclerViewModel;
    }

    @Override
    public void login() {
        Analytics.trackAction("onboard_login");
        routingRequestedSubject.onNext(Tuple.create(Routing.LOGIN, null));
    }

    @Override
    public void createAccount() {
        Analytics.trackAction("onboard_create_account");
        // The builder is given no email, so its bundle carries a null email seed.
        routingRequestedSubject.onNext(Tuple.create(Routing.CREATE_ACCOUNT, new CreateAccountViewModel.BundleBuilder().build()));
    }
}
