/*
 * One page of planning cycles as Gson reads it, with the cycles under planning_cycles and a paging
 * token under next_page_token.
 */
package com.renlabex.families.android.model.entity;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@AutoValue
public abstract class PlanningCyclesResponse {

  @SerializedName("planning_cycles") public abstract List<PlanningCycle> planningCycles();

  @Nullable @SerializedName("next_page_token") public abstract String nextPageToken();

  public static TypeAdapter<PlanningCyclesResponse> typeAdapter(Gson gson) {
    return new AutoValue_PlanningCyclesResponse.GsonTypeAdapter(gson);
  }
}
