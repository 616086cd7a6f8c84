/*
 * Text field model where the hint and the text stream out as Observables, and setText takes new
 * text in.
 */
package com.renlabex.families.android.viewmodel.common;

import android.content.Context;

import rx.Observable;

public interface TextInputViewModel extends EnabledViewModel {

    Observable<? extends CharSequence> hintObservable(Context context);

    Observable<? extends CharSequence> textObservable(Context context);

    void setText(CharSequence text);
}
