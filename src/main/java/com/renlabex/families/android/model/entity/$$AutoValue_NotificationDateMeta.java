/*
 * Immutable holder for an optional date read under the notification_date key, used as the meta
 * part of MomentsResponse. It has null-safe equals and hashCode, and a Builder that accepts any
 * value, including null.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

abstract class $$AutoValue_NotificationDateMeta extends NotificationDateMeta {

  private final Date notificationDate;

  $$AutoValue_NotificationDateMeta(Date notificationDate) {
    // There is no null check, so a missing date is a valid state.
    this.notificationDate = notificationDate;
  }

  @SerializedName("notification_date")
  @Override
  public Date notificationDate() {
    return notificationDate;
  }

  @Override
  public String toString() {
    return "NotificationDateMeta{"
        + "notificationDate=" + notificationDate
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof NotificationDateMeta) {
      NotificationDateMeta that = (NotificationDateMeta) o;
      return ((this.notificationDate == null) ? (that.notificationDate() == null) : this.notificationDate.equals(that.notificationDate()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // A null date hashes to 1000003; otherwise the hash is 1000003 XOR Date.hashCode().
    h ^= (notificationDate == null) ? 0 : this.notificationDate.hashCode();
    return h;
  }

  static class Builder extends NotificationDateMeta.Builder {
    private Date notificationDate;
    @Override
    public NotificationDateMeta.Builder setNotificationDate(Date notificationDate) {
      this.notificationDate = notificationDate;
      return this;
    }
    @Override
    public NotificationDateMeta build() {
      // Building without calling the setter yields an instance whose date is null.
      return new AutoValue_NotificationDateMeta(
          this.notificationDate);
    }
  }

}
