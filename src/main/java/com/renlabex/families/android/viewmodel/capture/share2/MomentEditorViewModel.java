/*
 * Declares the contract for the moment editor screen's view model: a toolbar child, a collection
 * child, an enabled state, toast and data-request support, and a back signal. Provider hands it
 * out as an observable.
 */
package com.renlabex.families.android.viewmodel.capture.share2;

import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.viewmodel.ToastMessageableViewModel;
import com.renlabex.families.android.viewmodel.common.EnabledViewModel;
import com.renlabex.families.android.viewmodel.toolbar.ToolbarViewModel;

import rx.Observable;

public interface MomentEditorViewModel extends ToastMessageableViewModel,
    MomentEditorDataRequestProvider, EnabledViewModel {

  interface Provider {
    Observable<MomentEditorViewModel> momentEditorViewModelObservable();
  }

  ToolbarViewModel toolbarViewModel();

  MomentEditorCollectionViewModel collectionViewModel();

  Observable<Unit> backObservable();
}
