/*
 * Builds the routines index screen around one RoutinesIndexService, which is handed to both the
 * refresh view model and the collection view model. Because they share it, the refresh control and
 * the routine list observe the same loaded state and send their refresh and paging requests to the
 * same place. The destroyed observable goes to the service and to the collection view model, so
 * their subscriptions end together. The child list is emitted once, with the refresh control
 * first.
 */
package com.renlabex.families.android.viewmodel.timeline.routines;

import android.content.Context;

import com.renlabex.families.android.R;
import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.common.CommonRefreshViewModel;
import com.renlabex.families.android.viewmodel.timeline.routines.service.RoutinesIndexService;
import com.renlabex.families.android.viewmodel.timeline.routines.service.RoutinesIndexServiceImpl;

import java.util.Arrays;
import java.util.List;

import rx.Observable;

public final class RoutinesIndexViewModelImpl extends BaseViewModelImpl
        implements RoutinesIndexViewModel {
    private final RoutinesIndexService routinesIndexService;
    private final CommonRefreshViewModel refreshViewModel;
    private final RoutinesIndexCollectionViewModel collectionViewModel;

    public RoutinesIndexViewModelImpl(Observable<Unit> destroyedObservable) {
        super();
        this.routinesIndexService = new RoutinesIndexServiceImpl(destroyedObservable);
        this.refreshViewModel = new CommonRefreshViewModel.Counted(routinesIndexService);
        this.collectionViewModel = new RoutinesIndexCollectionViewModelImpl(routinesIndexService,
                destroyedObservable);
    }

    @Override public RoutinesIndexCollectionViewModel collectionViewModel() {
        return collectionViewModel;
    }

    @Override public CommonRefreshViewModel refreshViewModel() {
        return refreshViewModel;
    }

    @Override public CharSequence title(Context context) {
        return context.getString(R.string.routines_filter_label);
    }

    @Override public Observable<List<BaseViewModel>> childViewModelsObservable() {
        return Observable.just(Arrays.asList(new BaseViewModel[]{refreshViewModel, collectionViewModel}));
    }

    @Override public void onResume() {
        // Goes through the staleness check rather than calling refresh(), so returning to the
        // screen within five minutes of the last refresh sends no new request.
        routinesIndexService.refreshIfStale();
    }
}
