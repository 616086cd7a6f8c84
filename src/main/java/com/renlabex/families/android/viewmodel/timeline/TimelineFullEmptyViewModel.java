/*
 * Declares a full empty-state cell with an image resource id and title and description streams
 * localized through a Context.
 */
package com.renlabex.families.android.viewmodel.timeline;

import android.content.Context;

import rx.Observable;

public interface TimelineFullEmptyViewModel extends TimelineCellViewModel {
    int imageResId();
    Observable<? extends CharSequence> titleObservable(Context context);
    Observable<? extends CharSequence> descriptionObservable(Context context);
}
