/*
 * Presents a channel provider as a cell and turns taps into navigation. Provider values pass
 * through a nonNull filter once, at construction, and the display streams map fields directly from
 * them. A tap is pushed into a PublishSubject, which the routing stream turns into a request for
 * the provider's URI.
 */
package com.renlabex.families.android.viewmodel.messages.channel;

import android.net.Uri;
import android.os.Bundle;

import com.renlabex.families.android.model.entity.ChannelProvider;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import rx.Observable;
import rx.subjects.PublishSubject;

final class ChannelProviderViewModelImpl extends BaseViewModelImpl implements ChannelProviderViewModel {
    private final PublishSubject<Void> actionSubject;

    private final Observable<ChannelProvider> providerObservable;

    ChannelProviderViewModelImpl(Observable<ChannelProvider> providerObservable) {
        this.providerObservable = providerObservable.filter(RxUtils.nonNull());
        this.actionSubject = PublishSubject.create();
    }

    @Override
    public Observable<Tuple2<Uri, Bundle>> routingRequestedObservable() {
        return Observable.merge(
                super.routingRequestedObservable(),
                actionSubject.switchMap(v -> providerObservable.take(1)
                        .map(ChannelProvider::uri).filter(RxUtils.nonNull())
                        .map(Uri::parse)
                        .map(uri -> Tuple.create(uri, (Bundle) null))));
    }

    @Override
    public Observable<String> imageUrlObservable() {
        return providerObservable.map(ChannelProvider::iconUrl);
    }

    @Override
    public Observable<? extends CharSequence> nameObservable() {
        return providerObservable.map(ChannelProvider::name);
    }

    @Override
    public Observable<? extends CharSequence> descriptionObservable() {
        return providerObservable.map(ChannelProvider::description);
    }

    @Override
    public void action() {
        // PublishSubject delivers only to current subscribers, so a tap made before
        // routingRequestedObservable is subscribed is lost.
        actionSubject.onNext(null);
    }
}
