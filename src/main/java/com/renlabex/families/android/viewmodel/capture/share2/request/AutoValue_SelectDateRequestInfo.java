/*
 * Immutable pair of a required date-picker OnDateSetListener and an optional current date. Both
 * are kept as passed, and Date is mutable, so caller changes show through.
 */
package com.renlabex.families.android.viewmodel.capture.share2.request;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Date;

final class AutoValue_SelectDateRequestInfo extends SelectDateRequestInfo {

  private final DatePickerDialog.OnDateSetListener dateSetListener;
  private final Date currentDate;

  AutoValue_SelectDateRequestInfo(
      DatePickerDialog.OnDateSetListener dateSetListener,
      Date currentDate) {
    // Only the listener is required; currentDate may be null.
    if (dateSetListener == null) {
      throw new NullPointerException("Null dateSetListener");
    }
    this.dateSetListener = dateSetListener;
    this.currentDate = currentDate;
  }

  @Override
  public DatePickerDialog.OnDateSetListener dateSetListener() {
    return dateSetListener;
  }

  @Override
  public Date currentDate() {
    return currentDate;
  }

  @Override
  public String toString() {
    return "SelectDateRequestInfo{"
        + "dateSetListener=" + dateSetListener + ", "
        + "currentDate=" + currentDate
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SelectDateRequestInfo) {
      SelectDateRequestInfo that = (SelectDateRequestInfo) o;
      // Listener equality is identity unless the listener's class overrides equals. Two null dates
      // count as equal.
      return (this.dateSetListener.equals(that.dateSetListener()))
           && ((this.currentDate == null) ? (that.currentDate() == null) : this.currentDate.equals(that.currentDate()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= dateSetListener.hashCode();
    h *= 1000003;
    // A null date contributes 0 to the hash.
    h ^= (currentDate == null) ? 0 : currentDate.hashCode();
    return h;
  }

}
