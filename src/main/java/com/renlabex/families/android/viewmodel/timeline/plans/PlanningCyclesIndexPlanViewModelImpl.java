/*
 * Presents one planning cycle as a row in the index. Every display stream is mapped from one
 * preview stream, which the service emits for this row's descriptor. That stream is shared and
 * replays its latest value, so the label, author, subtitle and both count badges read a single
 * upstream subscription. Taps go through a relay and become a routing request for the planning
 * cycle screen, built from the descriptor and the most recent preview.
 */
package com.renlabex.families.android.viewmodel.timeline.plans;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.DrawableRes;

import com.jakewharton.rx.transformer.ReplayingShare;
import com.jakewharton.rxrelay.PublishRelay;
import com.renlabex.families.android.R;
import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.DateUtils;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.common.PreviewMetaInfoViewModel;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.common.CommonResponsesHeaderItemViewModel;
import com.renlabex.families.android.viewmodel.media.ListMediaViewModel;
import com.renlabex.families.android.viewmodel.media.ListMediaViewModelImpl;
import com.renlabex.families.android.viewmodel.plans.PlanningCycleShowViewModel;
import com.renlabex.families.android.viewmodel.timeline.plans.service.PlanningCycleDescriptor;
import com.renlabex.families.android.viewmodel.timeline.plans.service.PlanningCyclePreview;
import com.renlabex.families.android.viewmodel.timeline.plans.service.PlanningCyclesIndexService;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import rx.Observable;

final class PlanningCyclesIndexPlanViewModelImpl extends BaseViewModelImpl
  implements PlanningCyclesIndexPlanViewModel {

  private final PlanningCycleDescriptor planningCycleDescriptor;

  private final Observable<PlanningCyclePreview> planningCyclePreviewObservable;
  private final Observable<List<PreviewMetaInfoViewModel>> metaInfoViewModelsObservable;

  private final ListMediaViewModel listMediaViewModel;

  private final PublishRelay<Unit> tappedRelay = PublishRelay.create();

  public PlanningCyclesIndexPlanViewModelImpl(
    final PlanningCycleDescriptor planningCycleDescriptor,
    final PlanningCyclesIndexService planningCyclesIndexService) {
    this.planningCycleDescriptor = planningCycleDescriptor;
    // ReplayingShare keeps one upstream subscription for all the streams mapped below. It also
    // hands the last preview to each new subscriber, so a view bound later shows the current row
    // without waiting for another emission.
    planningCyclePreviewObservable =
      planningCyclesIndexService.planningCyclePreviewObservable(planningCycleDescriptor)
        .compose(ReplayingShare.instance())
        .compose(RxUtils.shortcutObserveOnMain());
    // Two badges in a fixed order, child count then comment count. A count the preview lacks shows
    // as 0. The list is built once, and each badge updates through its own count stream.
    metaInfoViewModelsObservable =
      Observable.just(Arrays.<PreviewMetaInfoViewModel>asList(
        new ConcretePreviewMetaInfoViewModel(
          R.drawable.ic_preview_count_children,
          planningCyclePreviewObservable.map(
            preview -> preview.childCount().orElse(0))),
        new ConcretePreviewMetaInfoViewModel(
          R.drawable.ic_preview_count_responses,
          planningCyclePreviewObservable.map(
            preview -> preview.commentCount().orElse(0)))
      ));

    // Rows in this index show no media, so the media view model gets a stream holding one empty
    // list.
    listMediaViewModel = new ListMediaViewModelImpl(Observable.just(Collections.emptyList()),
      null);
  }

  /**
   * Equal descriptors have equal hash codes, so a row keeps its id across list updates as long as
   * its descriptor compares equal.
   */
  @Override public int stableId() {
    return planningCycleDescriptor.hashCode();
  }

  @Override public Observable<Tuple2<Uri, Bundle>> routingRequestedObservable() {
    // switchMap drops the pending lookup for an earlier tap when a new tap arrives. take(1) makes
    // each tap yield one request from the replayed preview, or wait for the first preview if none
    // has arrived yet.
    return tappedRelay.switchMap(unit -> {
      return planningCyclePreviewObservable.take(1)
        .map(preview -> Tuple.create(
          Routing.PLANNING_CYCLE,
          PlanningCycleShowViewModel.builder()
            .planningCycle(planningCycleDescriptor)
            .displaySubtitle(preview.displaySubtitle())
            .build()));
    });
  }

  @Override public Observable<Optional<? extends CharSequence>> displaySubtitleObservable(
    final Context context) {
    return planningCyclePreviewObservable.map(PlanningCyclePreview::displaySubtitle)
      .map(Optional::of);
  }

  @Override public Observable<Optional<? extends CharSequence>> labelObservable(
    final Context context) {
    return planningCyclePreviewObservable.map(PlanningCyclePreview::title);
  }

  @Override public Observable<Optional<? extends CharSequence>> descriptionObservable(
    final Context context) {
    return Observable.just(Optional.empty());
  }

  @Override public Observable<Optional<? extends CharSequence>> authorNameObservable(
    final Context context) {
    // ofNullable turns a null display name into an empty Optional.
    return planningCyclePreviewObservable.map(PlanningCyclePreview::user)
      .map(userPreview -> Optional.ofNullable(userPreview.displayName()));
  }

  @Override public Observable<Optional<? extends CharSequence>> authorSubtitleObservable(
    final Context context) {
    // distinctUntilChanged skips reformatting when a new preview carries the same update date. The
    // relative time is lower-cased with a fixed English locale, not the device locale, and then
    // inserted into the updated-at string resource.
    return planningCyclePreviewObservable.map(PlanningCyclePreview::updatedAt)
      .distinctUntilChanged()
      .map(date -> Optional.of(context.getString(R.string.planning_cycles_index_updated_at,
          DateUtils.timeAgo(date).toLowerCase(Locale.ENGLISH))));
  }

  @Override public Observable<List<PreviewMetaInfoViewModel>> metaInfoViewModelsObservable() {
    return metaInfoViewModelsObservable;
  }

  @Override public void tapped() {
    tappedRelay.call(Unit.unit());
  }

  @Override public ListMediaViewModel listMediaViewModel() {
    return listMediaViewModel;
  }

  /**
   * A badge whose label is the latest value of its count stream, written as plain digits; for
   * example, a count of 3 becomes "3".
   */
  private static class ConcretePreviewMetaInfoViewModel extends CommonResponsesHeaderItemViewModel
    implements PreviewMetaInfoViewModel {

    private final Observable<Integer> countObservable;

    ConcretePreviewMetaInfoViewModel(
      @DrawableRes final int iconRes,
      final Observable<Integer> countObservable) {
      super(iconRes, -1);
      this.countObservable = countObservable;
    }

    @Override public Observable<Optional<? extends CharSequence>> labelObservable(
      final Context context) {
      return countObservable.map(integer -> Optional.of(String.valueOf(integer)));
    }
  }
}
