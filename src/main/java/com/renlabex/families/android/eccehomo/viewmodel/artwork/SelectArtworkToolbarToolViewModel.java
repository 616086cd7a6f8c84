/*
 * One toolbar entry (the store or a pack), exposing its icon as a URL or a resource id, a name, a
 * selection state, a spring and a select action.
 */
package com.renlabex.families.android.eccehomo.viewmodel.artwork;

import android.content.Context;

import com.facebook.rebound.Spring;
import com.renlabex.families.android.viewmodel.BaseViewModel;

import rx.Observable;

public interface SelectArtworkToolbarToolViewModel extends BaseViewModel {
    Observable<Integer> iconResIdObservable();
    Observable<String> iconUrlObservable();
    Observable<? extends CharSequence> nameObservable(Context context);
    Observable<Boolean> selectedObservable();
    Spring createSpring();
    void select();
}
