package com.renlabex.families.android.viewmodel.timeline.plans;

import android.content.Context;

import androidx.annotation.NonNull;

import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.StableIdViewModel;
import com.renlabex.families.android.viewmodel.WorkService;
import com.renlabex.families.android.viewmodel.state.EmptyViewModel;

import rx.Observable;

final class PlanningCyclesIndexEmptyViewModel extends BaseViewModelImpl implements EmptyViewModel, StableIdViewModel {

    private final WorkService workService;

    PlanningCyclesIndexEmptyViewModel(@NonNull final WorkService workService) {
        this.workService = workService;
    }

    @NonNull
    @Override
    public Observable<Optional<? extends CharSequence>> titleObservable(@NonNull final Context context) {
        return Observable.just(Optional.of(context.getString(R.string.planning_cycles_index_empty_title)));
    }

    @NonNull
    @Override
    public Observable<Optional<? extends CharSequence>> descriptionObservable(@NonNull final Context context) {
        return Observable.just(Optional.of(context.getString(R.string.planning_cycles_index_empty_description)));
    }

    @NonNull
    @Override
    public Observable<Optional<? extends CharSequence>> actionObservable(@NonNull final Context context) {
        return Observable.just(Optional.of(context.getString(R.string.planning_cycles_index_empty_action)));
    }

    @NonNull
    @Override
    public Observable<Optional<Integer>> imageResObservable() {
        return Observable.just(Optional.of(R.drawable.ic_channels_empty));
    }

    @NonNull
    @Override
    public Observable<Boolean> isFullPageObservable() {
        return Observable.just(true);
    }

    @Override
    public int stableId() {
        return hashCode();
    }

    @Override
    public void action() {
        workService.refresh();
    }
}
