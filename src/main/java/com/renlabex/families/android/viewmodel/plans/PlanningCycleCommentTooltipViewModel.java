/*
 * Contract for a comment tooltip: a stream saying whether it shows, and a tap callback.
 */
package com.renlabex.families.android.viewmodel.plans;

import com.renlabex.families.android.viewmodel.BaseViewModel;

import rx.Observable;

public interface PlanningCycleCommentTooltipViewModel extends BaseViewModel {

  Observable<Boolean> visibleObservable();

  void tapped();
}
