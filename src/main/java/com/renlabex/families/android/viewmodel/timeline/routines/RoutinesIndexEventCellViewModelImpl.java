/*
 * Presents one routine event as a row, deriving every field from a single preview stream that the
 * service provides for its descriptor. That stream is shared and replayed, so all field streams
 * bound by a view use one upstream subscription and receive values on the main thread. Identity
 * follows the descriptor: hashCode uses it, the list uses hashCode as the row's stable id, and the
 * list uses the descriptor to place the row under a header.
 */
package com.renlabex.families.android.viewmodel.timeline.routines;

import android.content.Context;
import android.net.Uri;

import com.jakewharton.rx.transformer.ReplayingShare;
import com.jakewharton.rxrelay.PublishRelay;
import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.model.entity.Media;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.timeline.routines.service.RoutineEventDescriptor;
import com.renlabex.families.android.viewmodel.timeline.routines.service.RoutineEventPreview;
import com.renlabex.families.android.viewmodel.timeline.routines.service.RoutinesIndexService;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

import rx.Observable;

final class RoutinesIndexEventCellViewModelImpl extends BaseViewModelImpl
    implements RoutinesIndexEventCellViewModel {

  /**
   * Hour without a leading zero, minutes, and an AM/PM marker that is lowercased later, so 3:05 PM
   * shows as 3:05pm; it formats in the default locale and time zone.
   */
  private static final DateFormat TIME_DISPLAY_FORMAT = new SimpleDateFormat("h:mma");

  private final PublishRelay<Unit> tappedRelay = PublishRelay.create();

  private final Observable<RoutineEventPreview> eventPreviewObservable;

  /**
   * Package-visible so the collection view model can test whether a header's event set contains
   * this event.
   */
  final RoutineEventDescriptor routineEventDescriptor;

  RoutinesIndexEventCellViewModelImpl(RoutineEventDescriptor routineEventDescriptor,
      RoutinesIndexService routinesIndexService) {

    this.routineEventDescriptor = routineEventDescriptor;

    eventPreviewObservable = routinesIndexService.routineEventPreviewObservable(routineEventDescriptor)
        .compose(ReplayingShare.instance())
        .compose(RxUtils.shortcutObserveOnMain());
  }

  /**
   * Equal descriptors give equal hash codes, so the row keeps the same stable id across list
   * rebuilds even though each rebuild creates a new view model.
   */
  @Override public int hashCode() {
    return routineEventDescriptor.hashCode();
  }

  @Override
  public Observable<Optional<? extends CharSequence>> labelObservable(Context context) {
    // A null title or description becomes an empty Optional rather than an error.
    return eventPreviewObservable.map(preview -> Optional.ofNullable(preview.title()));
  }

  @Override
  public Observable<Optional<? extends CharSequence>> descriptionObservable(Context context) {
    return eventPreviewObservable.map(preview -> Optional.ofNullable(preview.description()));
  }

  @Override public Observable<Optional<? extends CharSequence>> dateObservable() {
    return eventPreviewObservable.map(preview -> Optional.of(TIME_DISPLAY_FORMAT.format(preview.occurredAt()))
        .map(String::toLowerCase));
  }

  @Override public Observable<Optional<Integer>> detailBackgroundColorObservable() {
    return eventPreviewObservable
        .map(preview -> Optional.of(preview.detailColor()))
        .distinctUntilChanged();
  }

  @Override public Observable<Optional<Uri>> detailImageUriObservable() {
    // No detail medium gives an empty Optional; otherwise the medium's feature URL is parsed into
    // a Uri.
    return eventPreviewObservable
        .map(preview -> Optional.ofNullable(preview.detailMedium())
          .map(Media::featureUrl).map(Uri::parse))
        .distinctUntilChanged();
  }

  /**
   * Top line shows for sectionPosition BOTTOM or MIDDLE. Bottom line shows for TOP or MIDDLE. Any
   * other value shows neither.
   */
  @Override public Observable<Boolean> topConnectingHairlineVisibleObservable() {
    return eventPreviewObservable
        .map(preview -> preview.sectionPosition() == RoutineEventPreview.SectionPosition.MIDDLE
            || preview.sectionPosition() == RoutineEventPreview.SectionPosition.BOTTOM)
        .distinctUntilChanged();
  }

  @Override public Observable<Boolean> bottomConnectingHairlineVisibleObservable() {
    // MIDDLE enables both lines and TOP only this bottom one, mirroring the top-line rule.
    return eventPreviewObservable
        .map(preview -> preview.sectionPosition() == RoutineEventPreview.SectionPosition.MIDDLE
            || preview.sectionPosition() == RoutineEventPreview.SectionPosition.TOP)
        .distinctUntilChanged();
  }
}
