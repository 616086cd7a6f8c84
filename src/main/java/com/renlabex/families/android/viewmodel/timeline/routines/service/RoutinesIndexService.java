/*
 * Contract for loading the routines index: a paged, counted feed of routine events, exposed both
 * as a diffed descriptor list for the list view and as grouped sections. It also offers a
 * per-event preview lookup and a refresh that runs only once the data is stale.
 */
package com.renlabex.families.android.viewmodel.timeline.routines.service;

import androidx.recyclerview.widget.DiffUtil;

import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.viewmodel.CountableWorkService;
import com.renlabex.families.android.viewmodel.NextPageService;

import java.util.List;

import rx.Observable;

public interface RoutinesIndexService extends CountableWorkService, NextPageService {
    Observable<Tuple2<List<RoutineEventDescriptor>, DiffUtil.DiffResult>> routinesObservable();

    Observable<List<RoutinesIndexSection>> routineSectionsObservable();

    Observable<RoutineEventPreview> routineEventPreviewObservable(RoutineEventDescriptor
            routineEventDescriptor);

    void refreshIfStale();
}
