/*
 * Holds what the user may do on a planning cycle; only one flag, comment, is modeled, and Gson
 * fills it.
 */
package com.renlabex.families.android.model.entity;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class PlanningCyclePermissions {

  public abstract Boolean comment();

  public static TypeAdapter<PlanningCyclePermissions> typeAdapter(Gson gson) {
    return new AutoValue_PlanningCyclePermissions.GsonTypeAdapter(gson);
  }
}
