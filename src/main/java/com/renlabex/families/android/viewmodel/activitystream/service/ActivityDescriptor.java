/*
 * Identifies one activity-stream entry by its notification id. It is an immutable value that can
 * be put in a Parcel and read or written through a Gson type adapter, and each preview supplies
 * one as its list key.
 */
package com.renlabex.families.android.viewmodel.activitystream.service;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class ActivityDescriptor implements Parcelable {

  public static ActivityDescriptor create(String notificationId) {
    return new AutoValue_ActivityDescriptor(notificationId);
  }

  public static TypeAdapter<ActivityDescriptor> typeAdapter(Gson gson) {
    return new $AutoValue_ActivityDescriptor.GsonTypeAdapter(gson);
  }

  public abstract String id();

  public interface Convertible {

    ActivityDescriptor activityDescriptor();
  }

}
