/*
 * Declares the routines tab's view model, which exposes a refresh view model and the list's
 * collection view model and receives an onResume call.
 */
package com.renlabex.families.android.viewmodel.timeline.routines;

import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.common.CommonRefreshViewModel;
import com.renlabex.families.android.viewmodel.timeline.TimelineTabViewModel;

public interface RoutinesIndexViewModel
    extends BaseViewModel, TimelineTabViewModel {

  CommonRefreshViewModel refreshViewModel();

  RoutinesIndexCollectionViewModel collectionViewModel();

  void onResume();
}
