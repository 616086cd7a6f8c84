/*
 * Displays an index of teach-me entries by giving one shared view model stream to a refresh layout
 * and a recycler view, and sends that view model's routing requests to Routing. A provider pushes
 * an Observable of view models in through onTeachMeIndexViewModelProvided. A BehaviorSubject holds
 * the latest stream, so views created later still receive it. switchMap keeps only the newest
 * stream active.
 */
package com.renlabex.families.android.fragment.dashboard.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.BaseFragment;
import com.renlabex.families.android.utility.Analytics;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.view.activity.TeachMeRecyclerView;
import com.renlabex.families.android.view.activity.TeachMeRefreshLayout;
import com.renlabex.families.android.viewmodel.activities.TeachMeIndexViewModel;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class TeachMeIndexFragment extends BaseFragment implements TeachMeIndexViewModel.Subscriber {
    @BindView(R.id.swipe_refresh) TeachMeRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view) TeachMeRecyclerView recyclerView;

    /**
     * Holds the most recently provided stream and replays it to anything that subscribes after it
     * was pushed, such as the subscriptions made in onViewCreated.
     */
    private final BehaviorSubject<Observable<TeachMeIndexViewModel>> viewModelObservableSubject = BehaviorSubject.create();
    private final Observable<TeachMeIndexViewModel> viewModelObservable = viewModelObservableSubject.switchMap(vmObservable -> vmObservable);

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        return inflateAndBind(inflater, container, R.layout.fragment_teach_me_index);
    }

    @Override public void onViewCreated(View view, Bundle state) {
        super.onViewCreated(view, state);

        refreshLayout.onTeachMeIndexViewModelProvided(viewModelObservable);
        recyclerView.onTeachMeIndexViewModelProvided(viewModelObservable);

        // Each routing request is a pair whose first and second parts go to Routing.route with the
        // current context. bindToLifecycle ties the subscription to this fragment's lifecycle.
        viewModelObservable.switchMap(vm -> vm.routingRequestedObservable())
                .compose(bindToLifecycle())
                .subscribe((pair) -> Routing.route(getContext(), pair.first, pair.second));
    }

    @Override public void onResume() {
        super.onResume();
        // This runs on every resume, so returning to the screen is tracked again.
        Analytics.trackScreen("teach_me_index");
    }

    // TeachMeIndexViewModel.Subscriber

    @Override public void onTeachMeIndexViewModelProvided(Observable<TeachMeIndexViewModel> viewModelObservable) {
        viewModelObservableSubject.onNext(viewModelObservable);
    }
}
