/*
 * Hosts the channel screen: it receives an observable of channel view models, passes it to the
 * refresh layout, recycler view and post composer, and reacts to the view model's events. A
 * non-null bottom-sheet view model opens ChannelBottomSheetDialogFragment, routing requests are
 * forwarded to Routing, and a create-post request opens the compose screen for a result. A
 * successful compose result is handed to the current view model's onCreatedPost. Every
 * subscription is bound to the fragment's lifecycle.
 */
package com.renlabex.families.android.fragment.messages.channel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.BaseFragment;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.messages.channel.ChannelRecyclerView;
import com.renlabex.families.android.view.messages.channel.ChannelRefreshLayout;
import com.renlabex.families.android.view.messages.channel.PostCreateView;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.messages.channel.ChannelViewModel;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public final class ChannelFragment extends BaseFragment implements ChannelViewModel.Subscriber {
    /**
     * Request code for the compose screen; onActivityResult forwards only results carrying this
     * code together with RESULT_OK.
     */
    private static final int CHANNEL_COMPOSE_REQUEST_CODE = 1;

    @BindView(R.id.swipe_refresh)
    ChannelRefreshLayout refreshLayout;

    @BindView(R.id.recycler_view)
    ChannelRecyclerView recyclerView;

    @BindView(R.id.post_create)
    PostCreateView postCreate;

    /**
     * Keeps the latest provided source and replays it to subscriptions made in onViewCreated even
     * if it arrived earlier; the switchMap follows only that latest source.
     */
    private final BehaviorSubject<Observable<ChannelViewModel>> viewModelObservableSubject = BehaviorSubject.create();
    private final Observable<ChannelViewModel> viewModelObservable = viewModelObservableSubject.switchMap(observable -> observable);

    /**
     * Compose result intents from onActivityResult, paired with the current view model in
     * onViewCreated.
     */
    private final PublishSubject<Intent> channelComposeResultSubject = PublishSubject.create();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateAndBind(inflater, container, R.layout.fragment_channel);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The child views get the same observable, so they follow the same source as this
        // fragment.
        refreshLayout.onChannelViewModelProvided(viewModelObservable);
        recyclerView.onChannelViewModelProvided(viewModelObservable);
        postCreate.onChannelViewModelProvided(viewModelObservable);

        // Each non-null bottom-sheet view model shows a new dialog under the tag
        // channelsBottomSheet; null values, which the dialog itself uses to dismiss, are dropped
        // here.
        viewModelObservable
                .switchMap(ChannelViewModel::bottomSheetViewModelObservable)
                .filter(RxUtils.nonNull())
                .compose(bindToLifecycle())
                .subscribe(viewModel -> ChannelBottomSheetDialogFragment.newInstance().show(getFragmentManager(), "channelsBottomSheet"));

        viewModelObservable
                .switchMap(BaseViewModel::routingRequestedObservable)
                .compose(bindToLifecycle())
                .subscribe(route -> Routing.route(getContext(), route.first, route.second));

        // The arguments from createPostObservable go to the compose route, whose result comes back
        // through onActivityResult with CHANNEL_COMPOSE_REQUEST_CODE.
        viewModelObservable
                .switchMap(ChannelViewModel::createPostObservable)
                .compose(bindToLifecycle())
                .subscribe(arguments -> Routing.routeForResult(this, Routing.CHANNEL_COMPOSE, CHANNEL_COMPOSE_REQUEST_CODE, arguments));

        // take(1) pairs each result intent with the current view model only, so onCreatedPost runs
        // once per result; a result arriving before any view model waits for the first one.
        channelComposeResultSubject
                .switchMap(intent -> viewModelObservable.take(1).map(viewModel -> Tuple.create(viewModel, intent)))
                .compose(bindToLifecycle())
                .subscribe(tuple -> tuple.first.onCreatedPost(getContext(), tuple.second));
    }

    @Override
    public void onChannelViewModelProvided(Observable<ChannelViewModel> viewModelObservable) {
        viewModelObservableSubject.onNext(viewModelObservable);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results and results for other request codes are ignored.
        if (requestCode == CHANNEL_COMPOSE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            channelComposeResultSubject.onNext(data);
        }
    }
}
