/*
 * Exposes the channel's cell list and paging to the view by following the parent's current seed
 * view model. The data source switches to each new seed's list. Routing requests from every cell
 * in the latest list are merged with this model's own, so one subscription to this object receives
 * navigation from any visible cell.
 */
package com.renlabex.families.android.viewmodel.messages.channel;

import android.net.Uri;
import android.os.Bundle;

import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import java.util.List;

import rx.Observable;

final class ChannelCollectionViewModelImpl extends BaseViewModelImpl implements ChannelCollectionViewModel {
    private final ChannelViewModelInternal parentViewModel;

    private final Observable<List<? extends ChannelCellViewModel>> dataSourceObservable;

    ChannelCollectionViewModelImpl(ChannelViewModelInternal parentViewModel) {
        this.parentViewModel = parentViewModel;
        // switchMap drops the previous seed's list once a new seed arrives, so an old list never
        // reaches the view.
        this.dataSourceObservable = parentViewModel.seedViewModelObservable()
                .switchMap(ChannelSeedViewModel::dataSourceObservable);
    }

    @Override
    public Observable<Tuple2<Uri, Bundle>> routingRequestedObservable() {
        return Observable.merge(
                super.routingRequestedObservable(),
                dataSourceObservable.switchMap(
                        list -> Observable.from(list).flatMap(BaseViewModel::routingRequestedObservable)));
    }

    @Override
    public Observable<List<? extends ChannelCellViewModel>> dataSourceObservable() {
        return dataSourceObservable;
    }

    @Override
    public void nextPage() {
        // Passes false, while ChannelPageViewModelImpl.errorAction passes true on its retry path.
        parentViewModel.nextPage(false);
    }
}
