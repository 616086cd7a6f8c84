/*
 * Envelope of a permissions answer: Gson reads the top-level permissions object into
 * PlanningCyclePermissions, so callers unwrap it with permissions() before reading the comment
 * flag.
 */
package com.renlabex.families.android.model.entity;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class PlanningCyclePermissionsResponse {

  public abstract PlanningCyclePermissions permissions();

  public static TypeAdapter<PlanningCyclePermissionsResponse> typeAdapter(Gson gson) {
    return new AutoValue_PlanningCyclePermissionsResponse.GsonTypeAdapter(gson);
  }
}
