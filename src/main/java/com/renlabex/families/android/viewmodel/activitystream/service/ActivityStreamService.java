/*
 * The contract for a paged, refreshable activity stream. Descriptor lists arrive paired with a
 * diff result, previews are looked up one descriptor at a time, and refreshIfStale reloads only
 * when the data is old.
 */
package com.renlabex.families.android.viewmodel.activitystream.service;

import androidx.recyclerview.widget.DiffUtil;

import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.viewmodel.CountableWorkService;
import com.renlabex.families.android.viewmodel.NextPageService;

import java.util.List;

import rx.Observable;

public interface ActivityStreamService extends CountableWorkService, NextPageService {

  Observable<Tuple2<List<ActivityDescriptor>, DiffUtil.DiffResult>> activityObservable();

  Observable<ActivityPreview> activityPreviewObservable(ActivityDescriptor descriptor);

  void refreshIfStale();
}
