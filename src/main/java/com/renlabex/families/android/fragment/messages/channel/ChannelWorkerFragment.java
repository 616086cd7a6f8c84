/*
 * Owns the channel view model, keeps it in a BehaviorSubject and does its network work. onCreate
 * builds the view model from the activity intent and saved state, then subscribes to the seed view
 * model's requests to create a channel, fetch a channel or fetch the next page, and to the
 * app-wide item and settings change streams. Each request calls the channels API on the default
 * network schedulers, reports working state, and writes its result or error back into the view
 * model through the shared Action1 fields. Channel creation and fetch also dispatch an ADDED or
 * UPDATED channel change.
 */
package com.renlabex.families.android.fragment.messages.channel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renlabex.families.android.data.entity.ChannelComposeRecipient;
import com.renlabex.families.android.fragment.BaseRetainedFragment;
import com.renlabex.families.android.model.request.channel.ChannelCreateBody;
import com.renlabex.families.android.model.response.ChannelPageResponse;
import com.renlabex.families.android.model.response.ChannelResponse;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.ChannelChangeDispatchUtils;
import com.renlabex.families.android.utility.ChannelItemChangeDispatchUtils;
import com.renlabex.families.android.utility.ChannelSettingsChangeDispatchUtils;
import com.renlabex.families.android.utility.DateUtils;
import com.renlabex.families.android.utility.RestUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.messages.channel.ChannelSeedViewModel;
import com.renlabex.families.android.viewmodel.messages.channel.ChannelViewModel;
import com.renlabex.families.android.viewmodel.messages.channel.ChannelViewModelImpl;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

public final class ChannelWorkerFragment extends BaseRetainedFragment implements ChannelViewModel.Provider {
    /**
     * Holds the view model created in onCreate; the actions below read it with getValue, so they
     * rely on onCreate having filled it first.
     */
    private final BehaviorSubject<ChannelViewModelImpl> viewModelSubject = BehaviorSubject.create();

    /**
     * Callbacks shared by the requests below; each writes into the current view model.
     */
    private final Action1<ChannelResponse> channelResponseAction = response ->
        viewModelSubject.getValue().setChannel(getContext(), response.channel);

    /**
     * The pair passes the channel id the page was requested for along with the page's items to
     * appendPage.
     */
    private final Action1<Tuple2<String, ChannelPageResponse>> pageResponseAction = response ->
        viewModelSubject.getValue().appendPage(response.first, response.second.items);

    private final Action1<Boolean> workingAction = working ->
        viewModelSubject.getValue().setWorking(working);

    private final Action1<Throwable> channelFailure = throwable ->
        viewModelSubject.getValue().setError(throwable);

    private final Action1<Throwable> pageFailure = throwable ->
        viewModelSubject.getValue().setPageError(throwable);

    /**
     * Kept so that a new create request can unsubscribe a pending one first.
     */
    private Subscription createChannelSubscription;
    /**
     * Shared by fetchChannel and nextChannelPage, so starting either one cancels whichever of the
     * two is still running; for example, a page fetch in flight is dropped when a full channel
     * fetch starts.
     */
    private Subscription channelSubscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Activity activity = getActivity();
        // With no attached activity, the view model is built with a null intent.
        Intent intent = activity != null ? activity.getIntent() : null;

        viewModelSubject.onNext(ChannelViewModelImpl.with(intent, savedInstanceState));

        bindToViewModel();
    }

    private void bindToViewModel() {
        // Each request stream goes through the seed view model, so a new seed drops requests still
        // coming from the previous one.
        viewModelSubject
                .switchMap(ChannelViewModelImpl::seedViewModelObservable)
                .switchMap(ChannelSeedViewModel::createChannelWithRecipientsObservable)
                .compose(bindToLifecycle())
                .subscribe(this::createChannel);

        viewModelSubject
                .switchMap(ChannelViewModelImpl::seedViewModelObservable)
                .switchMap(ChannelSeedViewModel::fetchChannelObservable)
                .compose(bindToLifecycle())
                .subscribe(this::fetchChannel);

        viewModelSubject
                .switchMap(ChannelViewModelImpl::seedViewModelObservable)
                .switchMap(ChannelSeedViewModel::fetchNextPageObservable)
                .compose(bindToLifecycle())
                .subscribe(pageRequest -> nextChannelPage(pageRequest.first, pageRequest.second));

        // Change type UPDATED goes to channelItemDidChange and type DELETED to
        // channelItemDidDelete. Any other type is ignored.
        ChannelItemChangeDispatchUtils.channelItemChangeObservable()
                .filter(change -> change.type == ChannelItemChangeDispatchUtils.Change.UPDATED)
                .switchMap(change -> viewModelSubject.take(1).map(viewModel -> Tuple.create(viewModel, change)))
                .compose(bindToLifecycle())
                .subscribe(tuple -> tuple.first.channelItemDidChange(tuple.second.item));

        ChannelItemChangeDispatchUtils.channelItemChangeObservable()
                .filter(change -> change.type == ChannelItemChangeDispatchUtils.Change.DELETED)
                .switchMap(change -> viewModelSubject.take(1).map(viewModel -> Tuple.create(viewModel, change)))
                .compose(bindToLifecycle())
                .subscribe(tuple -> tuple.first.channelItemDidDelete(tuple.second.item));

        // Every settings change is passed to the current view model without filtering by type.
        ChannelSettingsChangeDispatchUtils.channelSettingsChangeObservable()
                .switchMap(change -> viewModelSubject.take(1).map(viewModel -> Tuple.create(viewModel, change)))
                .compose(bindToLifecycle())
                .subscribe(tuple -> tuple.first.channelSettingsDidChange(tuple.second));
    }

    @Override
    public Observable<ChannelViewModel> channelViewModelObservable() {
        // Returns the same subject, so subscribers get the current view model at once and any
        // later one.
        return viewModelSubject.cast(ChannelViewModel.class);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // getValue is non-null here only because onCreate filled the subject before any state can
        // be saved.
        viewModelSubject.getValue().save(outState);
    }

    private void createChannel(List<ChannelComposeRecipient> recipients) {
        // A new create request cancels any earlier one still in flight.
        RxUtils.unsubscribeIfNonNull(createChannelSubscription);

        // doOnNext runs before channelResponseAction, so the ADDED change is dispatched before the
        // view model receives the channel; bindUntilEvent stops the request when the fragment is
        // destroyed.
        createChannelSubscription = RestUtils.api().getChannels().create(new ChannelCreateBody(recipients))
                .compose(applyDefaultNetworkSchedulers())
                .compose(applyWorkingWhileSubscribed(workingAction))
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .doOnNext(response -> ChannelChangeDispatchUtils.dispatchChange(response.channel, ChannelChangeDispatchUtils.Change.ADDED))
                .subscribe(channelResponseAction, channelFailure);
    }

    private void fetchChannel(String code) {
        RxUtils.unsubscribeIfNonNull(channelSubscription);

        // Requests the channel by code with ChannelViewModel.PAGE_SIZE as the page size; the
        // UPDATED change is dispatched before the view model gets the response.
        channelSubscription = RestUtils.api().getChannels().channel(code, ChannelViewModel.PAGE_SIZE)
                .compose(applyDefaultNetworkSchedulers())
                .compose(applyWorkingWhileSubscribed(workingAction))
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .doOnNext(response -> ChannelChangeDispatchUtils.dispatchChange(response.channel, ChannelChangeDispatchUtils.Change.UPDATED))
                .subscribe(channelResponseAction, channelFailure);
    }

    private void nextChannelPage(String channelId, Date createdAt) {
        RxUtils.unsubscribeIfNonNull(channelSubscription);

        // The createdAt date is sent as an ISO 8601 string; errors go to pageFailure instead of
        // channelFailure, so the view model sees page errors apart from channel errors.
        channelSubscription = RestUtils.api().getChannels().channelPage(channelId, DateUtils.asISO8601String(createdAt), ChannelViewModel.PAGE_SIZE)
                .compose(applyDefaultNetworkSchedulers())
                .compose(applyWorkingWhileSubscribed(workingAction))
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .map(response -> Tuple.create(channelId, response))
                .subscribe(pageResponseAction, pageFailure);
    }
}
