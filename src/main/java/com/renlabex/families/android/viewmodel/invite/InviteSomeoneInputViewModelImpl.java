/*
 * Exposes the parent invite view model's email and message subjects directly, so reads and writes
 * here are the parent's form state. It mirrors the parent's actions-enabled flag.
 */
package com.renlabex.families.android.viewmodel.invite;

import android.content.Context;

import com.renlabex.families.android.R;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import rx.Observable;

final class InviteSomeoneInputViewModelImpl extends BaseViewModelImpl implements InviteSomeoneInputViewModel {

    private final InviteSomeoneViewModelImpl parentViewModel;

    InviteSomeoneInputViewModelImpl(InviteSomeoneViewModelImpl parentViewModel) {
        this.parentViewModel = parentViewModel;
    }

    @Override
    public Observable<? extends CharSequence> emailObservable() {
        return parentViewModel.emailSubject;
    }

    @Override
    public Observable<? extends CharSequence> messageObservable() {
        return parentViewModel.messageSubject;
    }

    @Override
    public Observable<? extends CharSequence> descriptionObservable(Context context) {
        // Emits the resource string once and completes.
        return Observable.just(context.getString(R.string.invite_someone_description));
    }

    @Override
    public Observable<Boolean> enabledObservable() {
        return parentViewModel.actionsEnabledObservable();
    }

    @Override
    public void setEmail(CharSequence email) {
        // String.valueOf turns a null CharSequence into the text "null" rather than passing null
        // on; setMessage does the same.
        parentViewModel.emailSubject.onNext(String.valueOf(email));
    }

    @Override
    public void setMessage(CharSequence message) {
        parentViewModel.messageSubject.onNext(String.valueOf(message));
    }
}
