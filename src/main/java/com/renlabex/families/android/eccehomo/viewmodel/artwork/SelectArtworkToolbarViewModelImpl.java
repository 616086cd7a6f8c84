/*
 * Builds the toolbar from the parent's pack list, always putting the store entry first. It turns
 * the parent's selected pack into a scroll position and passes pack selections back to the parent.
 * Routing from the store entry is exposed through this view model.
 */
package com.renlabex.families.android.eccehomo.viewmodel.artwork;

import android.net.Uri;
import android.os.Bundle;

import com.facebook.rebound.SpringSystem;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.observers.Observers;

final class SelectArtworkToolbarViewModelImpl extends BaseViewModelImpl implements SelectArtworkToolbarViewModel {
    private final SpringSystem springSystem;
    private final SelectArtworkToolbarToolViewModel storeViewModel;
    private final Observable<List<SelectArtworkToolbarToolViewModel>> dataSetObservable;
    private final Observable<Integer> scrollToPositionObservable;
    private final Observer<SelectArtworkPackViewModel> selectObserver;

    SelectArtworkToolbarViewModelImpl(SelectArtworkViewModelImpl parentViewModel) {
        springSystem = parentViewModel.springSystem();
        // Created once, so every emitted list holds the same store instance at position 0.
        storeViewModel = new SelectArtworkToolbarToolViewModelImpl(this);
        dataSetObservable = parentViewModel.packsObservable()
                .map(packViewModels -> {
                    // The extra slot is for the store entry.
                    List<SelectArtworkToolbarToolViewModel> dataSet = new ArrayList<>(CollectionUtils.size(packViewModels) + 1);
                    dataSet.add(storeViewModel);
                    for (SelectArtworkPackViewModel packViewModel : packViewModels) {
                        dataSet.add(new SelectArtworkToolbarToolViewModelImpl(this, packViewModel));
                    }
                    return Collections.<SelectArtworkToolbarToolViewModel>unmodifiableList(dataSet);
                })
                .replay()
                .autoConnect();
        // For each selection, the index is looked up again on every pack list emission, and a pack
        // missing from the list (-1) emits nothing; e.g. a selected pack at index 2 scrolls to
        // position 3.
        scrollToPositionObservable = parentViewModel.selectedPackObservable()
                .switchMap(m -> parentViewModel.packsObservable()
                        .map(packViewModels -> packViewModels.indexOf(m))
                        .filter(i -> i != -1)
                )
                // +1 as the first tool in the toolbar is the store viewmodel
                .map(index -> index + 1);
        // Selection is routed through an observer that forwards to the parent's select.
        selectObserver = Observers.create(parentViewModel::select);
    }

    @Override
    public Observable<List<SelectArtworkToolbarToolViewModel>> dataSetObservable() {
        return dataSetObservable;
    }

    @Override
    public Observable<Integer> scrollToPositionObservable() {
        return scrollToPositionObservable;
    }

    SpringSystem springSystem() {
        return springSystem;
    }

    void select(SelectArtworkPackViewModel packViewModel) {
        selectObserver.onNext(packViewModel);
    }

    @Override
    public Observable<Tuple2<Uri, Bundle>> routingRequestedObservable() {
        // Merges in the store entry's routing requests, which are emitted on that entry's own
        // stream rather than this one's.
        return Observable.merge(super.routingRequestedObservable(), storeViewModel.routingRequestedObservable());
    }
}
