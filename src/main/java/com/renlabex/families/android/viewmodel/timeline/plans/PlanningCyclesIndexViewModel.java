/*
 * Contract for the planning cycles tab: it exposes a collection view model and a refresh view
 * model, and accepts an onResume call from its owner.
 */
package com.renlabex.families.android.viewmodel.timeline.plans;

import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.common.CommonRefreshViewModel;
import com.renlabex.families.android.viewmodel.timeline.TimelineTabViewModel;

public interface PlanningCyclesIndexViewModel extends BaseViewModel, TimelineTabViewModel {

  PlanningCyclesIndexCollectionViewModel collectionViewModel();

  CommonRefreshViewModel refreshViewModel();

  void onResume();
}
