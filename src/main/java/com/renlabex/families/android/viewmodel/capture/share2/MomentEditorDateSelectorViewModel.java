/*
 * Shows the moment's date from the meta service as a label and lets the user change it with a date
 * picker. selectDate pushes a signal that dataRequestObservable turns into a SELECT_DATE request
 * carrying the current date and this object as the picker listener. The picked day is written back
 * in onDateSet. The label uses the "today" resource string when the date falls on the current day,
 * and a fixed short pattern otherwise.
 */
package com.renlabex.families.android.viewmodel.capture.share2;

import android.content.Context;
import android.content.Intent;

import com.jakewharton.rxrelay.PublishRelay;
import com.renlabex.families.android.R;
import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.utility.DateUtils;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.capture.share2.request.SelectDateRequestInfo;
import com.renlabex.families.android.viewmodel.capture.share2.service.MomentEditorMetaService;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import rx.Observable;

/** Show what date is currently set in the {@link MomentEditorMetaService} and allows it to be changed */
final class MomentEditorDateSelectorViewModel extends BaseViewModelImpl
  implements DateSelectorViewModel, MomentEditorDataRequestProvider, DatePickerDialog.OnDateSetListener {
  /**
   * Unpadded day of month, short month name, a literal curly mark, then a two-digit year.
   */
  private static final DateFormat DATE_DISPLAY_FORMAT = new SimpleDateFormat("d MMM ‘yy");
  private final MomentEditorMetaService metaService;
  private final PublishRelay<Unit> selectDateRequestedRelay;

  MomentEditorDateSelectorViewModel(MomentEditorMetaService metaService) {
    selectDateRequestedRelay = PublishRelay.create();
    this.metaService = metaService;
  }

  @Override public Observable<Optional<? extends CharSequence>> labelObservable(Context context) {
    // The current day comes from a new Date() on each emitted date, so the "today" check is made
    // per emission, not once.
    return metaService.dateObservable().distinctUntilChanged().map(date -> {
      if (DateUtils.isSameDay(date, new Date())) {
        return Optional.of(context.getString(R.string.capture_en_masse_date_today));
      }
      return Optional.of(DATE_DISPLAY_FORMAT.format(date));
    });
  }

  @Override public Observable<MomentEditorDataRequest<?>> dataRequestObservable() {
    // switchMap reads one current date per selectDate signal; a newer signal drops a read that is
    // still pending.
    return selectDateRequestedRelay
      .switchMap(req -> metaService.dateObservable().take(1))
      .map(initialDate -> MomentEditorDataRequest.create(
        MomentEditorDataRequest.Type.SELECT_DATE, SelectDateRequestInfo.create(this, initialDate)));
  }

  /**
   * Ignores every result, SELECT_DATE included; the chosen date is applied only through onDateSet.
   */
  @Override public void onDataRequestResult(Context context, int requestCode, int resultCode, Intent data) {
    // Nothing to do here
  }

  @Override public void selectDate() {
    selectDateRequestedRelay.call(Unit.unit());
  }

  @Override public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
    // this VM is passed as the listener in SelectDateRequestInfo
    Calendar cal = Calendar.getInstance();
    // monthOfYear goes straight into Calendar.set, which counts months from zero; the time of day
    // stays at the current time.
    cal.set(year, monthOfYear, dayOfMonth);
    metaService.setDate(cal.getTime());
  }
}
