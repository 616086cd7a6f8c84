/*
 * Retained fragment that restores a PlanningCycleShowViewModel once, in onCreate, from saved state
 * and the activity intent. It hands the model out through a BehaviorRelay, which replays the
 * latest model to each subscriber and, being a relay, never ends or errors.
 */
package com.renlabex.families.android.fragment.plans;

import android.content.Intent;
import android.os.Bundle;

import com.jakewharton.rxrelay.BehaviorRelay;
import com.renlabex.families.android.fragment.BaseRetainedFragment;
import com.renlabex.families.android.viewmodel.plans.PlanningCycleShowViewModel;

import rx.Observable;

public final class PlanningCycleShowWorkerFragment extends BaseRetainedFragment
        implements PlanningCycleShowViewModel.Provider {

    private final BehaviorRelay<PlanningCycleShowViewModel> viewModelRelay =
            BehaviorRelay.create();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = requireActivity().getIntent();
        // The model also gets a transformer from takeUntilDestroyLifecycle(), so whatever it
        // subscribes with it is tied to this fragment's lifetime.
        viewModelRelay.call(PlanningCycleShowViewModel.restore(savedInstanceState, intent, takeUntilDestroyLifecycle()));
    }

    @Override
    public Observable<PlanningCycleShowViewModel> planningCycleShowViewModelObservable() {
        return viewModelRelay;
    }
}
