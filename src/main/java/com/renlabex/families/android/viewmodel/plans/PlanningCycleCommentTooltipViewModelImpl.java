/*
 * Decides when the comment tooltip shows and turns taps into routing requests. Visibility is true
 * only while the caller's can-comment stream is true and the view state is 0. tapped() records an
 * analytics action and pushes into a relay. routingRequestedObservable maps that relay to a
 * redirect Uri for this planning cycle and merges it with the base class's requests.
 */
package com.renlabex.families.android.viewmodel.plans;

import android.net.Uri;
import android.os.Bundle;

import com.jakewharton.rx.transformer.ReplayingShare;
import com.jakewharton.rxrelay.PublishRelay;
import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.Analytics;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.timeline.plans.service.PlanningCycleDescriptor;

import rx.Observable;

class PlanningCycleCommentTooltipViewModelImpl extends BaseViewModelImpl
    implements PlanningCycleCommentTooltipViewModel {

  private final PlanningCycleDescriptor planningCycleDescriptor;
  private final Observable<Boolean> visibleObservable;
  private final PublishRelay<Unit> tappedRelay = PublishRelay.create();

  public PlanningCycleCommentTooltipViewModelImpl(
      PlanningCycleDescriptor planningCycleDescriptor,
      Observable<Integer> viewStateObservable,
      Observable<Boolean> canCommentObservable) {

    this.planningCycleDescriptor = planningCycleDescriptor;

    // View state 0 means the content is shown
    final Observable<Boolean> contentAvailableObservable = viewStateObservable
        .map(v -> v == 0)
        .distinctUntilChanged()
        .compose(ReplayingShare.instance());

    // combineLatest emits nothing until both streams have emitted once. distinctUntilChanged then
    // drops repeats, so can-comment toggling while content is hidden yields a single false.
    visibleObservable = Observable.combineLatest(
        canCommentObservable, contentAvailableObservable,
        (can, available) -> can && available)
        .distinctUntilChanged();
  }

  @Override
  public Observable<Boolean> visibleObservable() {
    return visibleObservable;
  }

  @Override
  public Observable<Tuple2<Uri, Bundle>> routingRequestedObservable() {

    // Each tap becomes a Uri whose whole path is replaced by planning_cycle_redirect/ plus the
    // cycle id, paired with no Bundle. The relay keeps no history, so taps made before this
    // observable is subscribed are not routed.
    final Observable<Tuple2<Uri, Bundle>> tapRoutingRequestedObservable = tappedRelay
        .map(unit -> Uri.parse("https://app.plans.example/api/v3/").buildUpon()
            .path("planning_cycle_redirect/" + planningCycleDescriptor.id())
            .build())
        .map(uri -> Tuple.create(uri, (Bundle) null));

    return Observable.merge(
        super.routingRequestedObservable(), tapRoutingRequestedObservable);
  }

  @Override
  public void tapped() {
    Analytics.trackAction("comment_on_plan");
    tappedRelay.call(Unit.unit());
  }
}
