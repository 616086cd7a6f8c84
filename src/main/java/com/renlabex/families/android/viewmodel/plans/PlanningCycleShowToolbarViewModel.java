/*
 * Toolbar whose title is the display subtitle when one was given, and otherwise whatever the
 * parent returns. The parent is given the planning_cycle_show_label resource.
 */
package com.renlabex.families.android.viewmodel.plans;

import android.content.Context;

import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.viewmodel.toolbar.CommonToolbarViewModel;

import rx.Observable;

final class PlanningCycleShowToolbarViewModel extends CommonToolbarViewModel {

  private final String displaySubtitle;

  public PlanningCycleShowToolbarViewModel(String displaySubtitle) {
    super(R.string.planning_cycle_show_label);
    this.displaySubtitle = displaySubtitle;
  }

  @Override
  public Observable<Optional<String>> titleObservable(Context context) {
    // Observable.just emits the subtitle once and then completes.
    return displaySubtitle != null
        ? Observable.just(Optional.of(displaySubtitle))
        : super.titleObservable(context);
  }
}
