/*
 * Error row: title and description text streams built with an Android Context, and an action the
 * row triggers.
 */
package com.renlabex.families.android.viewmodel.activities;

import android.content.Context;

import rx.Observable;

public interface TeachMeIndexErrorViewModel extends TeachMeIndexCellViewModel {

    Observable<? extends CharSequence> titleObservable(Context context);

    Observable<? extends CharSequence> descriptionObservable(Context context);

    void action();
}
