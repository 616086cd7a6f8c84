/*
 * Contract for loading the planning cycle index page by page, with working and error state coming
 * from CountableWorkService and NextPageService. It publishes the descriptor list paired with a
 * DiffResult and a preview stream per descriptor; createService builds the implementation bound to
 * a visibility stream.
 */
package com.renlabex.families.android.viewmodel.timeline.plans.service;

import androidx.recyclerview.widget.DiffUtil;

import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.viewmodel.CountableWorkService;
import com.renlabex.families.android.viewmodel.NextPageService;

import java.util.List;

import rx.Observable;

public interface PlanningCyclesIndexService
  extends CountableWorkService, NextPageService {

  void refreshIfStale();

  Observable<Tuple2<List<PlanningCycleDescriptor>, DiffUtil.DiffResult>> planningCyclesObservable();

  Observable<PlanningCyclePreview> planningCyclePreviewObservable(
    PlanningCycleDescriptor planningCycleDescriptor);

  static PlanningCyclesIndexService createService(
    final Observable<Unit> visibleObservable) {
    return new PlanningCyclesIndexServiceImpl(visibleObservable);
  }
}
