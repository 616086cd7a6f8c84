/*
 * Value type pairing a date-picker OnDateSetListener with an optional current date. create returns
 * the immutable implementation, which requires a non-null listener.
 */
package com.renlabex.families.android.viewmodel.capture.share2.request;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Date;

public abstract class SelectDateRequestInfo {
  public abstract DatePickerDialog.OnDateSetListener dateSetListener();
  public abstract Date currentDate();

  public static SelectDateRequestInfo create(DatePickerDialog.OnDateSetListener dateSetListener,
      Date currentDate) {
    return new AutoValue_SelectDateRequestInfo(dateSetListener, currentDate);
  }
}
