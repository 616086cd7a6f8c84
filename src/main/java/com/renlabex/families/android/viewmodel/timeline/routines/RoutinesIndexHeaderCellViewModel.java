/*
 * Declares a section header row: a label from its parent interface plus an optional avatar image
 * Uri.
 */
package com.renlabex.families.android.viewmodel.timeline.routines;

import android.net.Uri;

import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.viewmodel.common.LabelViewModel;

import rx.Observable;

public interface RoutinesIndexHeaderCellViewModel extends LabelViewModel {

  Observable<Optional<Uri>> avatarImageUriObservable();
}
