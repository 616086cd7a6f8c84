/*
 * Parcels two lists of notification preferences, emails then pushes. It writes them with
 * Parcel.writeList and reads them back with readArrayList in the same order.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcel;

import java.util.List;

final class AutoValue_NotificationPreferences extends $AutoValue_NotificationPreferences {

  public static final Creator<AutoValue_NotificationPreferences> CREATOR
      = new Creator<AutoValue_NotificationPreferences>() {
    @Override
    public AutoValue_NotificationPreferences createFromParcel(Parcel in) {
      @SuppressWarnings("unchecked")
      AutoValue_NotificationPreferences _result = new AutoValue_NotificationPreferences(
          (List<NotificationPreference>) in.readArrayList(NotificationPreferences.class.getClassLoader()),
          (List<NotificationPreference>) in.readArrayList(NotificationPreferences.class.getClassLoader())
      );
      return _result;
    }

    @Override
    public AutoValue_NotificationPreferences[] newArray(int size) {
      return new AutoValue_NotificationPreferences[size];
    }
  };

  AutoValue_NotificationPreferences(
      List<NotificationPreference> emails,
      List<NotificationPreference> pushes) {
    super(emails, pushes);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // writeList itself records a null list, so no separate marker is written. These two calls must
    // stay in the same order as the constructor arguments in createFromParcel.
    dest.writeList(emails());
    dest.writeList(pushes());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
