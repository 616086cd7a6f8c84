/*
 * Retained fragment that builds one StoryShowViewModel in onCreate from the activity intent and
 * saved state. It holds the view model in a BehaviorRelay so subscribers that arrive later still
 * receive it.
 */
package com.renlabex.families.android.fragment.story;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.jakewharton.rxrelay.BehaviorRelay;
import com.renlabex.families.android.fragment.BaseRetainedFragment;
import com.renlabex.families.android.viewmodel.story.StoryShowViewModel;
import com.renlabex.families.android.viewmodel.story.StoryShowViewModelImpl;

import rx.Observable;

public final class StoryShowWorkerFragment extends BaseRetainedFragment implements StoryShowViewModel.Provider {

  private final BehaviorRelay<StoryShowViewModel> viewModelRelay;

  {
    viewModelRelay = BehaviorRelay.create();
  }

  // Retained Fragment //

  @Override
  public void onCreate(@Nullable final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    final Intent intent = requireActivity().getIntent();
    // takeUntilDestroyLifecycle ties the view model's work to this fragment's destruction.
    // requireActivity throws if the fragment is detached.
    viewModelRelay.call(StoryShowViewModelImpl.with(savedInstanceState, intent, takeUntilDestroyLifecycle()));
  }

  // Story Show Provider //

  @Override
  public Observable<StoryShowViewModel> storyShowViewModelObservable() {
    // Nothing is emitted until onCreate has pushed a view model.
    return viewModelRelay;
  }
}
