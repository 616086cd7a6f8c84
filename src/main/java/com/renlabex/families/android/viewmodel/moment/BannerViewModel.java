/*
 * Contract for a banner. Its title and message streams take a Context to build their text, and it
 * also exposes an image resource, a background color and an action.
 */
package com.renlabex.families.android.viewmodel.moment;

import android.content.Context;

import com.renlabex.families.android.viewmodel.BaseViewModel;

import rx.Observable;

public interface BannerViewModel extends BaseViewModel {

    Observable<? extends CharSequence> titleObservable(Context context);

    Observable<? extends CharSequence> messageObservable(Context context);

    int imageRes();

    int backgroundColor();

    void action();

}
