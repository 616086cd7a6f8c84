/*
 * Error row of a responses header, made of a label and an action text, with action() run when that
 * action is chosen.
 */
package com.renlabex.families.android.viewmodel.common;

import android.content.Context;

import com.renlabex.families.android.utility.Optional;

import rx.Observable;

public interface ResponsesHeaderErrorViewModel extends LabelViewModel {

    Observable<Optional<? extends CharSequence>> actionObservable(Context context);

    void action();
}
