package com.renlabex.families.android.viewmodel.timeline.plans;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.jakewharton.rx.transformer.ReplayingShare;
import com.jakewharton.rxrelay.PublishRelay;
import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.FunctionalUtils;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.StableIdProvider;
import com.renlabex.families.android.viewmodel.StableIdViewModel;
import com.renlabex.families.android.viewmodel.common.CommonNextPageFooterViewModelImpl;
import com.renlabex.families.android.viewmodel.timeline.plans.service.PlanningCycleDescriptor;
import com.renlabex.families.android.viewmodel.timeline.plans.service.PlanningCyclesIndexService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;

import static com.renlabex.families.android.viewmodel.timeline.plans.PlanningCyclesIndexCell.EMPTY;
import static com.renlabex.families.android.viewmodel.timeline.plans.PlanningCyclesIndexCell.ERROR;
import static com.renlabex.families.android.viewmodel.timeline.plans.PlanningCyclesIndexCell.FOOTER;
import static com.renlabex.families.android.viewmodel.timeline.plans.PlanningCyclesIndexCell.LOADING;
import static com.renlabex.families.android.viewmodel.timeline.plans.PlanningCyclesIndexCell.PLAN;
import static com.renlabex.families.android.viewmodel.timeline.plans.PlanningCyclesIndexCell.create;

final class PlanningCyclesIndexCollectionViewModelImpl
    extends BaseViewModelImpl implements PlanningCyclesIndexCollectionViewModel {

    private static final int NEXT_PAGE_THRESHOLD = 7;
    private final PublishRelay<Integer> displayedChildRelay = PublishRelay.create();
    private final Observable<List<PlanningCyclesIndexCell<PlanningCyclesIndexPlanViewModel>>> planViewModelsObservable;
    private final Observable<Tuple2<List<PlanningCyclesIndexCell<? extends StableIdViewModel>>, DiffUtil.DiffResult>> dataSourceObservable;

    PlanningCyclesIndexCollectionViewModelImpl(
        @NonNull final PlanningCyclesIndexService planningCyclesIndexService,
        @NonNull final Observable<Unit> removeActiveChildViewModelSignal
    ) {
        planViewModelsObservable = planningCyclesIndexService
            .planningCyclesObservable()
            .compose(RxUtils.<PlanningCycleDescriptor, PlanningCyclesIndexCell<PlanningCyclesIndexPlanViewModel>>applyDiffToList(plan -> create(
                PLAN,
                new PlanningCyclesIndexPlanViewModelImpl(plan, planningCyclesIndexService)
            )))
            .compose(ReplayingShare.instance());
        final PlanningCyclesIndexErrorViewModel errorViewModel = new PlanningCyclesIndexErrorViewModel(planningCyclesIndexService);
        final PlanningCyclesIndexEmptyViewModel emptyViewModel = new PlanningCyclesIndexEmptyViewModel(planningCyclesIndexService);
        final CommonNextPageFooterViewModelImpl footerViewModel = new CommonNextPageFooterViewModelImpl(planningCyclesIndexService);
        dataSourceObservable = Observable.combineLatest(
            planningCyclesIndexService.workingObservable().distinctUntilChanged(),
            planningCyclesIndexService.errorObservable().map(Optional::isPresent).distinctUntilChanged(),
            planViewModelsObservable,
            (isWorking, hasError, data) -> {
                if (data.isEmpty()) {
                    if (isWorking) {
                        return Collections.<PlanningCyclesIndexCell<? extends StableIdViewModel>>singletonList(create(LOADING));
                    } else if (hasError) {
                        return Collections.<PlanningCyclesIndexCell<? extends StableIdViewModel>>singletonList(create(ERROR, errorViewModel));
                    } else {
                        return Collections.<PlanningCyclesIndexCell<? extends StableIdViewModel>>singletonList(create(EMPTY, emptyViewModel));
                    }
                } else {
                    final List<PlanningCyclesIndexCell<? extends StableIdViewModel>> rows = new ArrayList<>(data.size());
                    if (hasError) {
                        rows.add(create(ERROR, errorViewModel));
                    }
                    rows.addAll(data);
                    rows.add(create(FOOTER, footerViewModel));
                    return rows;
                }
            })
            .compose(ReplayingShare.instance())
            .compose(RxUtils.scanDiff(StableIdProvider::stableId))
            .compose(RxUtils.shortcutObserveOnMain());
        displayedChildRelay
            .switchMap(displayedChildPosition ->
                Observable.combineLatest(
                    planningCyclesIndexService.hasNextPageObservable(),
                    planningCyclesIndexService.nextPageErrorObservable().map(Optional::isPresent),
                    (hasNext, hasError) -> hasNext && !hasError
                )
                .take(1)
                .filter(value -> value)
                .map(value -> displayedChildPosition)
            )
            .switchMap(displayedChildPosition ->
                planViewModelsObservable.take(1)
                    .map(CollectionUtils::size)
                    .map(size -> size - NEXT_PAGE_THRESHOLD <= displayedChildPosition)
            )
            .filter(value -> value)
            .takeUntil(removeActiveChildViewModelSignal)
            .subscribe(value -> planningCyclesIndexService.requestNextPage());
    }

    @NonNull
    @Override
    public Observable<List<BaseViewModel>> childViewModelsObservable() {
        return planViewModelsObservable
            .map(source -> FunctionalUtils.map(
                source,
                PlanningCyclesIndexCell::viewModel,
                new ArrayList<>(source.size())
            ));
    }

    @NonNull
    @Override
    public Observable<Tuple2<List<PlanningCyclesIndexCell<? extends StableIdViewModel>>, DiffUtil.DiffResult>>
    dataSourceObservable() {
        return dataSourceObservable;
    }

    @Override
    public void setLastDisplayedChildPosition(int position) {
        displayedChildRelay.call(position);
    }
}
