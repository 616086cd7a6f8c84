package com.renlabex.families.android.fragment.dashboard.timeline;

import android.os.Bundle;

import com.renlabex.families.android.fragment.BaseRetainedFragment;
import com.renlabex.families.android.viewmodel.timeline.TimelineViewModel;
import com.renlabex.families.android.viewmodel.timeline.TimelineViewModelImpl;
import com.renlabex.families.android.viewmodel.timeline.TimelineViewModelWorker;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * Retained worker that owns the timeline view model, so it survives configuration changes. The
 * routines and planning-cycle tabs stop their work when this fragment is destroyed.
 */
public final class TimelineWorkerFragment extends BaseRetainedFragment implements TimelineViewModel.Provider {

  private final BehaviorSubject<TimelineViewModelWorker> viewModelSubject = BehaviorSubject.create();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    viewModelSubject.onNext(
        TimelineViewModelImpl.with(getContext(), savedInstanceState, takeUntilDestroyLifecycle()));
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    if (viewModelSubject.hasValue()) {
      viewModelSubject.getValue().save(outState);
    }
  }

  @Override
  public Observable<TimelineViewModel> timelineViewModelObservable() {
    return viewModelSubject.map(vm -> vm);
  }
}
