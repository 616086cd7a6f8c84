/*
 * One entry of an overflow menu, made of a label, an enabled flag, a stable id, an optional image
 * resource id and a tap handler.
 */
package com.renlabex.families.android.viewmodel.common;

import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.viewmodel.StableIdViewModel;

import rx.Observable;

public interface OverflowMenuItemViewModel extends LabelViewModel, EnabledViewModel, StableIdViewModel {

    Observable<Optional<Integer>> imageResIdObservable();

    void tapped();
}
