/*
 * Declares an error view model that exposes server-error and full-page flags, title and
 * description streams localized through a Context, and a retry of the first page.
 */
package com.renlabex.families.android.viewmodel.timeline;

import android.content.Context;

import com.renlabex.families.android.viewmodel.BaseViewModel;

import rx.Observable;

public interface TimelineErrorViewModel extends BaseViewModel {
    Observable<Boolean> isServerErrorObservable();

    Observable<Boolean> isFullPageErrorObservable();

    Observable<? extends CharSequence> titleObservable(Context context);

    Observable<? extends CharSequence> descriptionObservable(Context context);

    void retryFirstPage();
}
