/*
 * Timeline cell showing an image resource together with a title and a message built from a
 * Context.
 */
package com.renlabex.families.android.viewmodel.timeline;

import android.content.Context;

import rx.Observable;

public interface TimelineBannerCellViewModel extends TimelineCellViewModel {

    int imageRes();

    Observable<? extends CharSequence> titleObservable(Context context);

    Observable<? extends CharSequence> messageObservable(Context context);
}
