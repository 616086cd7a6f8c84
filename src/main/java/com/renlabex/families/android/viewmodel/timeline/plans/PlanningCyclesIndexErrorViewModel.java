package com.renlabex.families.android.viewmodel.timeline.plans;

import android.content.Context;

import androidx.annotation.NonNull;

import com.jakewharton.rx.transformer.ReplayingShare;
import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.StableIdViewModel;
import com.renlabex.families.android.viewmodel.state.ErrorViewModel;
import com.renlabex.families.android.viewmodel.timeline.plans.service.PlanningCyclesIndexService;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;

final class PlanningCyclesIndexErrorViewModel extends BaseViewModelImpl implements ErrorViewModel, StableIdViewModel {

    private final PlanningCyclesIndexService planningCyclesIndexService;
    private final Observable<Throwable> errorObservable;

    PlanningCyclesIndexErrorViewModel(@NonNull final PlanningCyclesIndexService planningCyclesIndexService) {
        this.planningCyclesIndexService = planningCyclesIndexService;
        errorObservable = planningCyclesIndexService
            .errorObservable()
            .flatMap(optionalThrowable -> optionalThrowable.map(Observable::just).orElse(Observable.empty()))
            .compose(ReplayingShare.instance())
            .compose(RxUtils.shortcutObserveOnMain());
    }

    @NonNull
    @Override
    public Observable<Optional<? extends CharSequence>> titleObservable(@NonNull final Context context) {
        return errorObservable
            .map(throwable -> {
                if (throwable != null) {
                    if (throwable instanceof HttpException) {
                        return context.getString(R.string.planning_cycles_index_error_title_http, ((HttpException) throwable).code());
                    }
                    return context.getString(R.string.planning_cycles_index_error_title_general);
                } else {
                    return null;
                }
            })
            .distinctUntilChanged()
            .map(Optional::ofNullable);
    }

    @NonNull
    @Override
    public Observable<Optional<? extends CharSequence>> descriptionObservable(@NonNull final Context context) {
        return errorObservable
            .map(throwable -> {
                if (throwable != null) {
                    if (throwable instanceof HttpException) {
                        final int code = ((HttpException) throwable).code();
                        if (code >= 500) {
                            return context.getString(R.string.planning_cycles_index_error_description_http_5xx);
                        } else if (code >= 400) {
                            return context.getString(R.string.planning_cycles_index_error_description_http_4xx);
                        } else {
                            throw new IllegalArgumentException("Unexpected http code " + code);
                        }
                    }
                    return context.getString(R.string.planning_cycles_index_error_description_general);
                } else {
                    return null;
                }
            })
            .distinctUntilChanged()
            .map(Optional::ofNullable);
    }

    @NonNull
    @Override
    public Observable<Optional<? extends CharSequence>> actionObservable(@NonNull final Context context) {
        return Observable.just(Optional.of(context.getString(R.string.planning_cycles_index_error_action)));
    }

    @NonNull
    @Override
    public Observable<Optional<Integer>> imageResObservable() {
        return errorObservable
            .map(throwable -> {
                if ((throwable instanceof HttpException) && (((HttpException) throwable).code() >= 500)) {
                    return R.drawable.ic_moments_server_error;
                } else {
                    return R.drawable.ic_community_error;
                }
            })
            .distinctUntilChanged()
            .map(Optional::of);
    }

    @NonNull
    @Override
    public Observable<Boolean> isFullPageObservable() {
        return planningCyclesIndexService.itemCountObservable()
            .map(itemCount -> itemCount == 0)
            .distinctUntilChanged()
            .compose(RxUtils.shortcutObserveOnMain());
    }

    @Override
    public int stableId() {
        return hashCode();
    }

    @Override
    public void action() {
        planningCyclesIndexService.refresh();
    }
}
