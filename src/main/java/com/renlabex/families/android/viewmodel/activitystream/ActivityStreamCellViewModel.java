/*
 * Contract for one activity row: besides label, description and enabled state, it exposes a
 * relative date, badge icon and background resource ids, and an avatar image Uri, each wrapped in
 * Optional, plus a tapped input that implementations turn into navigation.
 */
package com.renlabex.families.android.viewmodel.activitystream;

import android.net.Uri;

import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.common.DescribedLabelViewModel;
import com.renlabex.families.android.viewmodel.common.EnabledViewModel;

import rx.Observable;

public interface ActivityStreamCellViewModel
    extends BaseViewModel, DescribedLabelViewModel, EnabledViewModel {

  Observable<Optional<? extends CharSequence>> dateObservable();

  Observable<Optional<Integer>> avatarInfoImageResIdObservable();

  Observable<Optional<Integer>> avatarInfoBackgroundResIdObservable();

  Observable<Optional<Uri>> avatarImageUriObservable();

  void tapped();
}
