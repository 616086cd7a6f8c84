/*
 * Declares the streams one event row binds to: label and description from its parent interface,
 * plus detail image, detail colour, time text and two flags for the connecting hairlines above and
 * below.
 */
package com.renlabex.families.android.viewmodel.timeline.routines;

import android.net.Uri;

import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.common.DescribedLabelViewModel;

import rx.Observable;

public interface RoutinesIndexEventCellViewModel
    extends BaseViewModel, DescribedLabelViewModel {

  Observable<Optional<Uri>> detailImageUriObservable();

  Observable<Optional<Integer>> detailBackgroundColorObservable();

  Observable<Optional<? extends CharSequence>> dateObservable();

  Observable<Boolean> topConnectingHairlineVisibleObservable();

  Observable<Boolean> bottomConnectingHairlineVisibleObservable();
}
