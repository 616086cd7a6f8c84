/*
 * Exposes to the embedded add-child form the stream of its current view model, plus a callback for
 * when the form's view has been bound.
 */
package com.renlabex.families.android.viewmodel.settings.children;

import com.renlabex.families.android.view.profile.children.AddChildView;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.profile.AddChildViewModel;

import rx.Observable;

public interface AddChildChildViewModel extends BaseViewModel {

  Observable<AddChildViewModel> addChildViewModelObservable();

  void onAddChildViewDidBind(AddChildView safeView);

}
