/*
 * Holds the payload of a planning cycle notification, read by Gson and passable as a Parcelable.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class PlanningCycleNotification implements Parcelable {

  /**
   * Package-private raw action string; code outside this package sees it only through
   * notificationAction, which maps it with NotificationAction.Helper.from.
   */
  abstract String action();

  @SerializedName("planning_cycle_id") public abstract String planningCycleId();

  public static TypeAdapter<PlanningCycleNotification> typeAdapter(Gson gson) {
    return new AutoValue_PlanningCycleNotification.GsonTypeAdapter(gson);
  }

  @NotificationAction.SourceDef
  public String notificationAction() {
    return NotificationAction.Helper.from(action());
  }
}
