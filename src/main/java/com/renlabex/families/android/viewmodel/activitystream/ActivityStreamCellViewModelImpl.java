/*
 * Drives one activity row from a single preview stream that the service provides for the row's
 * descriptor. Every output maps that shared stream: title and message become label and
 * description, the notification time becomes a relative date, and action and type choose the badge
 * icon and colour. A tap takes the latest preview and, when it yields a routing bundle, adds it to
 * the routing requests inherited from the base class.
 */
package com.renlabex.families.android.viewmodel.activitystream;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.jakewharton.rx.transformer.ReplayingShare;
import com.jakewharton.rxrelay.PublishRelay;
import com.renlabex.families.android.R;
import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.model.entity.Media;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.DateUtils;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.activitystream.service.ActivityDescriptor;
import com.renlabex.families.android.viewmodel.activitystream.service.ActivityPreview;
import com.renlabex.families.android.viewmodel.activitystream.service.ActivityStreamService;

import rx.Observable;

import static com.renlabex.families.android.model.Unit.unit;
import static com.renlabex.families.android.utility.Optional.ofNullable;

final class ActivityStreamCellViewModelImpl extends BaseViewModelImpl
    implements ActivityStreamCellViewModel {

  private final ActivityDescriptor activityDescriptor;
  private final Observable<ActivityPreview> activityPreviewObservable;

  // Input
  private final PublishRelay<Unit> tappedRelay = PublishRelay.create();

  ActivityStreamCellViewModelImpl(
      ActivityDescriptor activityDescriptor, ActivityStreamService activityStreamService) {
    this.activityDescriptor = activityDescriptor;
    // ReplayingShare subscribes upstream once for all outputs of this row and hands late
    // subscribers, such as the tap handler, the last preview at once.
    this.activityPreviewObservable = activityStreamService.activityPreviewObservable(activityDescriptor)
        .compose(ReplayingShare.instance())
        .compose(RxUtils.shortcutObserveOnMain());
  }

  @Override
  public int hashCode() {
    // ActivityStreamCell uses this as the stable id of ACTIVITY rows, so view models rebuilt for
    // equal descriptors map to the same row in the diff.
    return activityDescriptor.hashCode();
  }

  @Override
  public Observable<Tuple2<Uri, Bundle>> routingRequestedObservable() {
    // Each tap takes exactly one preview, the replayed latest one if any, so later preview updates
    // don't route again; switchMap drops a pending tap when a newer one arrives. A null routing
    // bundle becomes an empty observable, so that tap emits nothing.
    return
        Observable.merge(
            super.routingRequestedObservable(),
            tappedRelay
                .switchMap(unit -> activityPreviewObservable.take(1))
                .flatMap(activityPreview ->
                    Optional.ofNullable(activityPreview.generateRoutingBundle())
                        .map(Observable::just)
                        .orElse(Observable.empty())));
  }

  @Override
  public Observable<Optional<? extends CharSequence>> labelObservable(final Context context) {
    return activityPreviewObservable.map(activityPreview -> ofNullable(activityPreview.title()));
  }

  @Override
  public Observable<Optional<? extends CharSequence>> descriptionObservable(final Context context) {
    return activityPreviewObservable.map(activityPreview -> ofNullable(activityPreview.message()));
  }

  @Override
  public Observable<Optional<? extends CharSequence>> dateObservable() {
    // Not passed through distinctUntilChanged, so every preview emission re-emits the formatted
    // date even when the time is unchanged.
    return activityPreviewObservable.map(activityPreview -> ofNullable(DateUtils.timeAgo(activityPreview.notifiedAt())));
  }

  @Override
  public Observable<Optional<Uri>> avatarImageUriObservable() {
      // A missing medium gives an empty Optional; otherwise its featureUrl is parsed into a Uri,
      // and repeated equal results are dropped.
      return activityPreviewObservable
              .map(activityPreview -> ofNullable(activityPreview.medium())
                  .map(Media::featureUrl)
                  .map(Uri::parse))
              .distinctUntilChanged();
  }

  @Override
  public Observable<Optional<Integer>> avatarInfoBackgroundResIdObservable() {
    return activityPreviewObservable
        .map(activityPreview -> {
          // A commented action wins over the type: a commented story gets red, not blue.
          if ("commented".equals(activityPreview.action())) {
            return R.color.notification_color_red;
          }

          switch (activityPreview.type()) {
            case "moment":
              return R.color.notification_color_purple;
            case "community_post":
            case "conversation":
              return R.color.notification_color_green;
            case "story":
            case "note":
              return R.color.notification_color_blue;
            case "planning_cycle":
              return R.color.notification_color_orange;
            default:
              // Any type not listed above, including unknown, falls back to grey.
              return R.color.notification_color_grey;
          }
        })
        .distinctUntilChanged()
        .map(Optional::of);
  }

  @Override
  public Observable<Optional<Integer>> avatarInfoImageResIdObservable() {
    return activityPreviewObservable
        .map(activityPreview -> {
          // Same precedence as the colour: a moment shows the family icon, but a commented moment
          // shows the comment icon.
          if ("commented".equals(activityPreview.action())) {
            return R.drawable.ic_notification_icon_comment;
          }

          switch (activityPreview.type()) {
            case "community_post":
            case "conversation":
              return R.drawable.ic_notification_icon_community;
            case "moment":
              return R.drawable.ic_notification_icon_family;
            case "story":
              return R.drawable.ic_notification_icon_story;
            case "note":
              return R.drawable.ic_notification_icon_note;
            case "planning_cycle":
              return R.drawable.ic_notification_icon_plan;
            default:
              return R.drawable.ic_notification_icon_default;
          }
        })
        .distinctUntilChanged()
        .map(Optional::of);
  }

  @Override
  public Observable<Boolean> enabledObservable() {
    // Only rows whose preview type is the literal unknown are disabled; any other type, including
    // ones with no colour case, stays enabled.
    return activityPreviewObservable
        .map(activityPreview -> !activityPreview.type().equals("unknown"))
        .distinctUntilChanged();
  }

  // region Input

  @Override
  public void tapped() {
    // Feeds routingRequestedObservable; PublishRelay keeps nothing, so taps made before that
    // stream is subscribed are lost.
    tappedRelay.call(unit());
  }

  // endregion
}
