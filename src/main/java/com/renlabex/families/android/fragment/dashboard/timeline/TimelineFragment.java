/*
 * Shows the dashboard timeline tab and wires it to a stream of timeline view models.
 * onTimelineViewModelProvided stores the latest provider observable in a subject, and switchMap
 * follows only the newest one. onViewCreated links the tab strip to the pager, passes the same
 * stream to the pager, and subscribes the child selector, the child filter dialog and routing.
 * Each of these subscriptions ends at DESTROY_VIEW, and onDestroyView drops the binding.
 */
package com.renlabex.families.android.fragment.dashboard.timeline;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renlabex.families.android.databinding.FragmentTimelineBinding;
import com.renlabex.families.android.fragment.dashboard.BaseDashboardFragment;
import com.renlabex.families.android.fragment.dialog.SelectChildrenDialogFragment;
import com.renlabex.families.android.utility.Analytics;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.timeline.TimelineViewModel;
import com.trello.rxlifecycle.android.FragmentEvent;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * Dashboard timeline tab: the child selector, the tab strip and the pager of timeline tabs. Its view
 * model arrives from the timeline worker through onTimelineViewModelProvided, possibly before the
 * view exists.
 */
public final class TimelineFragment extends BaseDashboardFragment implements TimelineViewModel.Subscriber {

  /**
   * Tag the child filter dialog is shown under in the child fragment manager.
   */
  private static final String SELECT_CHILDREN_TAG = "select_children";

  /**
   * A BehaviorSubject replays the last provided observable, so subscriptions made later in
   * onViewCreated still receive it.
   */
  private final BehaviorSubject<Observable<TimelineViewModel>> viewModelObservableSubject =
      BehaviorSubject.create();
  private final Observable<TimelineViewModel> viewModelObservable =
      viewModelObservableSubject.switchMap(o -> o);

  private FragmentTimelineBinding binding;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = FragmentTimelineBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The tab strip must be set up against the pager before the pager gets its view models.
    binding.tabLayout.setupWithViewPager(binding.viewPager);
    binding.viewPager.onTimelineViewModelProvided(viewModelObservable);

    // Bound to DESTROY_VIEW, so a recreated view subscribes afresh without the old view's
    // subscriptions still running.
    viewModelObservable
        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
        .subscribe(binding.childSelector::setViewModel);

    // The child filter edits the session's current children directly.
    viewModelObservable
        .switchMap(TimelineViewModel::showFilterChildrenDialogObservable)
        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
        .subscribe(__ -> SelectChildrenDialogFragment.newInstance()
            .show(getChildFragmentManager(), SELECT_CHILDREN_TAG));

    // The first tuple element is cast to a Uri and the second to a Bundle before routing.
    viewModelObservable
        .switchMap(BaseViewModel::routingRequestedObservable)
        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
        .subscribe(tuple -> Routing.route(getContext(), (Uri) tuple.first, (Bundle) tuple.second));
  }

  @Override
  public void onResume() {
    super.onResume();
    Analytics.trackScreen("timeline");
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Dropped so the fragment holds no reference to the destroyed view tree.
    binding = null;
  }

  @Override
  public void onTimelineViewModelProvided(Observable<TimelineViewModel> timelineViewModelObservable) {
    viewModelObservableSubject.onNext(timelineViewModelObservable);
  }
}
