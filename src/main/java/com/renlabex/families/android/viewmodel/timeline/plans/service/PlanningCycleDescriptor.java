/*
 * Identifies a planning cycle by its id. Descriptors are created with create, turned into JSON
 * through typeAdapter, and passed between components as Parcelables; Convertible lets other types
 * supply their descriptor.
 */
package com.renlabex.families.android.viewmodel.timeline.plans.service;

import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

public abstract class PlanningCycleDescriptor implements Parcelable {
  public static PlanningCycleDescriptor create(String id) {
    return new AutoValue_PlanningCycleDescriptor(id);
  }

  public abstract String id();

  public static TypeAdapter<PlanningCycleDescriptor> typeAdapter(final Gson gson) {
    return new $AutoValue_PlanningCycleDescriptor.GsonTypeAdapter(gson);
  }

  public interface Convertible {
    PlanningCycleDescriptor planningCycleDescriptor();
  }
}
