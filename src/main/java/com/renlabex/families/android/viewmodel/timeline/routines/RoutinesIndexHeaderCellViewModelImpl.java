/*
 * Presents a section header built from a child's profile medium, a date and the set of events in
 * that section. The label is the date with a today or yesterday prefix when one applies, and it
 * includes the year only for dates outside the current year.
 */
package com.renlabex.families.android.viewmodel.timeline.routines;

import android.content.Context;
import android.net.Uri;

import com.renlabex.families.android.R;
import com.renlabex.families.android.model.entity.Media;
import com.renlabex.families.android.utility.DateUtils;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.common.ChildPreview;
import com.renlabex.families.android.viewmodel.timeline.routines.service.RoutineEventDescriptor;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Set;

import org.joda.time.DateTime;

import rx.Observable;

class RoutinesIndexHeaderCellViewModelImpl extends BaseViewModelImpl
    implements RoutinesIndexHeaderCellViewModel {

  private final static DateFormat DATE_THIS_YEAR_FORMAT = new SimpleDateFormat("EEEE d MMMM");
  private final static DateFormat DATE_OTHER_YEAR_FORMAT = new SimpleDateFormat("EEEE d MMMM yyyy");

  private final Media media;
  private final Date date;

  /**
   * Package-visible so the list can assign event rows to this header.
   */
  final Set<RoutineEventDescriptor> events;

  RoutinesIndexHeaderCellViewModelImpl(ChildPreview childPreview, Date date,
       Set<RoutineEventDescriptor> events) {
    this.media = childPreview.profileMedium();
    // A null date falls back to the time of construction, so the header then reads as today.
    this.date = date == null ? new Date() : date;
    this.events = events;
  }

  /**
   * Two headers with the same medium and date hash alike and so share a stable id in the list; the
   * events set is not part of the hash.
   */
  @Override public int hashCode() {
    int result = media != null ? media.hashCode() : 0;
    result = 31 * result + (date != null ? date.hashCode() : 0);
    return result;
  }

  @Override public Observable<Optional<Uri>> avatarImageUriObservable() {
    return Observable.just(Optional.ofNullable(media).map(Media::featureUrl).map(Uri::parse));
  }

  @Override
  public Observable<Optional<? extends CharSequence>> labelObservable(Context context) {
    // Computed once per call against the current clock, so a label already emitted does not change
    // when the day changes.
    String dateWithPrefix = (DateUtils.isSameDay(date, new Date())
        ? context.getString(R.string.routines_index_date_today) + " • "
        : (DateUtils.isSameDay(date, DateTime.now().minusDays(1).toDate())
        ? context.getString(R.string.routines_index_date_yesterday) + " • " : ""));
    // The year is shown only when the date is not in the current year.
    String dateString = (DateUtils.isSameYear(date, new Date())
        ? DATE_THIS_YEAR_FORMAT.format(date) : DATE_OTHER_YEAR_FORMAT.format(date));
    return Observable.just(Optional.of(dateWithPrefix + dateString));
  }
}
