package com.renlabex.families.android.viewmodel.timeline;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jakewharton.rx.transformer.ReplayingShare;
import com.renlabex.families.android.R;
import com.renlabex.families.android.account.Session;
import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.model.entity.Child;
import com.renlabex.families.android.model.entity.ChildDailyRoutinesPermissions;
import com.renlabex.families.android.model.entity.ChildPermissions;
import com.renlabex.families.android.model.entity.ChildPlanningCyclesPermissions;
import com.renlabex.families.android.model.entity.LatestActivity;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.FunctionalUtils;
import com.renlabex.families.android.utility.JoinUtils;
import com.renlabex.families.android.utility.Objects;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.Sequence;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.timeline.plans.PlanningCyclesIndexViewModel;
import com.renlabex.families.android.viewmodel.timeline.plans.PlanningCyclesIndexViewModelImpl;
import com.renlabex.families.android.viewmodel.timeline.routines.RoutinesIndexViewModel;
import com.renlabex.families.android.viewmodel.timeline.routines.RoutinesIndexViewModelImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.functions.Func0;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public final class TimelineViewModelImpl extends BaseViewModelImpl implements TimelineViewModelInternal {

    private static final String PAGE_INDEX = "page_index";

    private final BehaviorSubject<Float> horizontalOffsetSubject = BehaviorSubject.create(0F);
    private final PublishSubject<Void> showFilterChildrenDialogSubject = PublishSubject.create();
    private final PublishSubject<Integer> showTabPageSubject = PublishSubject.create();
    private final PublishSubject<Integer> pageDidChangeSubject = PublishSubject.create();
    private final MomentsCollectionTabViewModel momentsTabViewModel = new MomentsCollectionTabViewModelImpl(this);
    private final EducationCollectionTabViewModel educationTabViewModel = new EducationCollectionTabViewModelImpl(this);
    private final RoutinesIndexViewModel routinesViewModel;
    private final PlanningCyclesIndexViewModel planningCyclesViewModel;
    private final Observable<Tuple2<Boolean, Boolean>> hasUnreadObservable;

    private int page;

    public static TimelineViewModelImpl with(
        @NonNull final Context context,
        @Nullable final Bundle savedInstanceState,
        @NonNull final Observable<Unit> removeActiveChildViewModelSignal
    ) {
        return new TimelineViewModelImpl(context, removeActiveChildViewModelSignal);
    }

    private TimelineViewModelImpl(
        @NonNull final Context context,
        @NonNull final Observable<Unit> removeActiveChildViewModelSignal
    ) {
        routinesViewModel = new RoutinesIndexViewModelImpl(removeActiveChildViewModelSignal);
        planningCyclesViewModel = new PlanningCyclesIndexViewModelImpl(removeActiveChildViewModelSignal);
        page = sharedPreferences(context).getInt(PAGE_INDEX, 0);
        Func0<Date> forever = () -> new Date(Long.MAX_VALUE);
        Func0<Date> longAgo = () -> new Date(0);
        hasUnreadObservable = Observable.combineLatest(
            com.renlabex.families.android.account.LatestActivity.latestActivityLocalObservable()
                .map(Optional::ofNullable)
                .map(optionalLatestActivity -> Tuple.create(
                    optionalLatestActivity.map(LatestActivity::moments).orElseGet(forever),
                    optionalLatestActivity.map(LatestActivity::educationActivity).orElseGet(forever)
                )),
            com.renlabex.families.android.account.LatestActivity.latestActivityServerObservable()
                .map(Optional::ofNullable)
                .map(optionalLatestActivity -> Tuple.create(
                    optionalLatestActivity.map(LatestActivity::moments).orElseGet(longAgo),
                    optionalLatestActivity.map(LatestActivity::educationActivity).orElseGet(longAgo)
                )),
            (a, b) -> Tuple.create(
                a.first.compareTo(b.first) < 0,
                a.second.compareTo(b.second) < 0
            )
        ).compose(ReplayingShare.instance());
    }

    // ViewModel

    @NonNull
    @Override
    public Observable<List<BaseViewModel>> childViewModelsObservable() {
        return Observable.just(Arrays.asList(momentsTabViewModel, educationTabViewModel, routinesViewModel, planningCyclesViewModel));
    }

    // TimelineViewModel

    @NonNull
    @Override
    public Observable<List<TimelineTab<?>>> tabsObservable() {
        return Session.currentChildrenObservable()
            .map(children -> {
                boolean hasRoutine = FunctionalUtils.find(
                    children,
                    child -> Optional
                        .ofNullable(child.permissions())
                        .map(ChildPermissions::dailyRoutines)
                        .map(ChildDailyRoutinesPermissions::available)
                        .orElse(false)
                ).isPresent();
                boolean hasPlanningCycles = FunctionalUtils.find(
                    children,
                    child -> Optional
                        .ofNullable(child.permissions())
                        .map(ChildPermissions::planningCycles)
                        .map(ChildPlanningCyclesPermissions::available)
                        .orElseGet(() -> ChildPlanningCyclesPermissions.createDefault().available())
                ).isPresent();
                return Tuple.create(hasRoutine, hasPlanningCycles);
            })
            .distinctUntilChanged((a, b) -> a.first == b.first && a.second == b.second)
            .compose(RxUtils.shortcutObserveOnMain())
            .map(data -> {
                boolean hasRoutines = data.first;
                boolean hasPlanningCycles = data.second;
                List<TimelineTab<?>> tabs = new ArrayList<>();
                tabs.add(TimelineTab.create(TimelineTab.COLLECTION, momentsTabViewModel));
                tabs.add(TimelineTab.create(TimelineTab.COLLECTION, educationTabViewModel));
                if (hasPlanningCycles) {
                    tabs.add(TimelineTab.create(TimelineTab.PLANS, planningCyclesViewModel));
                }
                if (hasRoutines) {
                    tabs.add(TimelineTab.create(TimelineTab.ROUTINES, routinesViewModel));
                }
                return Collections.unmodifiableList(tabs);
            });
    }

    @NonNull
    @Override
    public Observable<Boolean> canFilterChildrenObservable() {
        return Session.allChildrenObservable()
            .map(children -> CollectionUtils.size(children) > 1)
            .distinctUntilChanged();
    }

    @NonNull
    @Override
    public Observable<Void> showFilterChildrenDialogObservable() {
        return showFilterChildrenDialogSubject;
    }

    @NonNull
    @Override
    public Observable<? extends CharSequence> selectChildrenTitleObservable(@NonNull Context context) {
        return Session.currentChildrenObservable()
            .map(children -> {
                Sequence<Child> selectedChildren = Sequence.of(Objects.firstNonNull(children, Collections.<Child>emptyList()));
                if (selectedChildren.isEmpty()) {
                    return context.getString(R.string.dashboard_timeline_filter_title_empty);
                } else if (selectedChildren.size() < 4) {
                    List<String> names = selectedChildren.map(child -> String.valueOf(child.firstName()));
                    Collections.sort(names, (first, second) -> first.compareToIgnoreCase(second));
                    return JoinUtils.join(context, names, name -> name, true, true);
                } else {
                    return context.getString(R.string.dashboard_timeline_filter_title_multiple);
                }
            });
    }

    @NonNull
    @Override
    public Observable<Float> horizontalOffsetObservable() {
        return horizontalOffsetSubject.distinctUntilChanged();
    }

    @NonNull
    @Override
    public Observable<Integer> restorePageObservable() {
        return Observable.concat(
            Observable.just(page),
            showTabPageSubject
        );
    }

    @NonNull
    @Override
    public Observable<Boolean> hasUnreadFamilyObservable() {
        return hasUnreadObservable
            .map(Tuple2::getFirst)
            .startWith(false)
            .distinctUntilChanged();
    }

    @NonNull
    @Override
    public Observable<Boolean> hasUnreadEducationObservable() {
        return hasUnreadObservable
            .map(Tuple2::getSecond)
            .startWith(false)
            .distinctUntilChanged();
    }

    @NonNull
    @Override
    public Observable<Boolean> isSelectedTabObservable(@NonNull TimelineCollectionTabViewModel collection) {
        return pageDidChangeSubject
            .startWith(page)
            .map(selectedPage -> {
                return collection instanceof MomentsCollectionTabViewModel && selectedPage == 0
                    || collection instanceof EducationCollectionTabViewModel && selectedPage == 1;
            });
    }

    @NonNull
    @Override
    public MomentsCollectionTabViewModel momentTabViewModel() {
        return momentsTabViewModel;
    }

    @NonNull
    @Override
    public EducationCollectionTabViewModel educationTabViewModel() {
        return educationTabViewModel;
    }

    @Override
    public void setHorizontalOffset(final float horizontalOffset) {
        horizontalOffsetSubject.onNext(horizontalOffset);
    }

    @Override
    public void setSelectedPage(@NonNull final Context context, final int selectedPage) {
        page = selectedPage;
        pageDidChangeSubject.onNext(selectedPage);
        sharedPreferences(context).edit().putInt(PAGE_INDEX, selectedPage).apply();
    }

    @Override
    public void onNewDashboardPathSegments(@NonNull final Context context, @NonNull final List<String> pathSegments) {
        if (pathSegments.size() >= 2 && "stories".equals(pathSegments.get(0))) {
            if ("family".equals(pathSegments.get(1))) {
                showTabPageSubject.onNext(0);
                setSelectedPage(context, 0);
            } else {
                showTabPageSubject.onNext(1);
                setSelectedPage(context, 1);
            }
        }
    }

    @Override
    public void filterChildren() {
        showFilterChildrenDialogSubject.onNext(null);
    }

    @Override
    public void save(@NonNull final Bundle outState) {
    }

    private static SharedPreferences sharedPreferences(@NonNull final Context context) {
        return context
            .getApplicationContext()
            .getSharedPreferences(".viewmodel.dashboard.TimelineViewModel", Context.MODE_PRIVATE);
    }
}
