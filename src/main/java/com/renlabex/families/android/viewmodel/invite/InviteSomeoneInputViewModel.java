/*
 * Contract for the invite form's text inputs: a description, email and message streams with their
 * setters, and an enabled flag for the fields.
 */
package com.renlabex.families.android.viewmodel.invite;

import android.content.Context;

import rx.Observable;

@SuppressWarnings("TypeMayBeWeakened")
public interface InviteSomeoneInputViewModel {

    Observable<? extends CharSequence> descriptionObservable(Context context);

    Observable<? extends CharSequence> emailObservable();
    void setEmail(CharSequence email);

    Observable<? extends CharSequence> messageObservable();
    void setMessage(CharSequence message);

    Observable<Boolean> enabledObservable();

}
