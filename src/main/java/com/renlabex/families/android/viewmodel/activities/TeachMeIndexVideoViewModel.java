/*
 * Video row: title, subtitle and image url as streams, plus a click action.
 */
package com.renlabex.families.android.viewmodel.activities;

import rx.Observable;

public interface TeachMeIndexVideoViewModel extends TeachMeIndexCellViewModel {

    Observable<? extends CharSequence> titleObservable();

    Observable<? extends CharSequence> subtitleObservable();

    Observable<String> imageUrlObservable();

    void click();
}
