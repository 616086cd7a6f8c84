/*
 * A standard cell that also emits an optional image Uri for the user it shows.
 */
package com.renlabex.families.android.viewmodel.common;

import android.net.Uri;

import com.renlabex.families.android.utility.Optional;

import rx.Observable;

public interface UserCellViewModel extends StandardCellViewModel {

    Observable<Optional<Uri>> imageUriObservable();
}
