/*
 * Shows the activity stream by feeding a view model to a recycler view and a pull-to-refresh
 * layout. The view model arrives as an observable through onActivityStreamViewModelProvided. The
 * relay keeps the latest observable, and switchMap follows only that one, so a newly provided
 * source replaces the old. onViewCreated subscribes the views, routing and resume handling, each
 * bound to the fragment lifecycle.
 */
package com.renlabex.families.android.fragment.dashboard.activitystream;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.jakewharton.rxrelay.BehaviorRelay;
import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.BaseFragment;
import com.renlabex.families.android.utility.Analytics;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.view.activitystream.ActivityStreamRecyclerView;
import com.renlabex.families.android.view.common.CommonRefreshLayout;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.activitystream.ActivityStreamViewModel;
import com.trello.rxlifecycle.android.FragmentEvent;

import rx.Observable;

public final class ActivityStreamFragment extends BaseFragment implements ActivityStreamViewModel.Subscriber {
    /**
     * BehaviorRelay replays the last provided observable, so subscriptions made in onViewCreated
     * still get a source provided before the view existed.
     */
    private final BehaviorRelay<Observable<ActivityStreamViewModel>> viewModelObservableRelay = BehaviorRelay.create();
    private final Observable<ActivityStreamViewModel> viewModelObservable = viewModelObservableRelay.switchMap(o -> o);

    @BindView(R.id.recycler_view) ActivityStreamRecyclerView recyclerView;
    @BindView(R.id.swipe_refresh) CommonRefreshLayout refreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateAndBind(inflater, container, R.layout.fragment_activity_stream);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewModelObservable.map(ActivityStreamViewModel::collectionViewModel)
            .compose(this.bindToLifecycle())
            .subscribe(recyclerView::setViewModel);

        viewModelObservable.map(ActivityStreamViewModel::refreshViewModel)
            .compose(this.bindToLifecycle())
            .subscribe(refreshLayout::setViewModel);

        // Routing requests come as a tuple of Uri and Bundle. switchMap stops listening to a view
        // model once it is replaced.
        viewModelObservable.switchMap(BaseViewModel::routingRequestedObservable)
            .compose(this.bindToLifecycle())
            .subscribe(tuple -> Routing.route(getContext(), (Uri) tuple.first, (Bundle) tuple.second));

        // On each RESUME event the current view model is taken once and told about the resume.
        // take(1) keeps a later view model change from calling onResume again.
        lifecycle().filter(event -> event.equals(FragmentEvent.RESUME))
            .switchMap(fragmentEvent -> viewModelObservable.take(1))
            .compose(this.bindToLifecycle())
            .subscribe(ActivityStreamViewModel::onResume);
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.trackScreen("activity_stream");
    }

    @Override
    public void onActivityStreamViewModelProvided(Observable<ActivityStreamViewModel> activityStreamViewModelObservable) {
        viewModelObservableRelay.call(activityStreamViewModelObservable);
    }
}
