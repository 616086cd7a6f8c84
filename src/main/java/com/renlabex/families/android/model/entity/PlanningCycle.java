/*
 * Models one planning cycle read from JSON: Gson fills it through the AutoValue adapter, mapping
 * snake_case keys such as child_count and created_at onto the accessors. planningCycleDescriptor
 * turns a cycle into the lighter PlanningCycleDescriptor from the plans service package.
 */
package com.renlabex.families.android.model.entity;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.renlabex.families.android.viewmodel.timeline.plans.service.PlanningCycleDescriptor;

import java.util.Date;

/**
 * Planning cycle of the family feed, as listed by family/planning_cycles.
 */
@AutoValue
public abstract class PlanningCycle {

  public abstract String id();

  public abstract String title();

  @SerializedName("display_subtitle") public abstract String displaySubtitle();

  public abstract User user();

  @SerializedName("child_count") public abstract Integer childCount();

  @SerializedName("comment_count") public abstract Integer commentCount();

  @SerializedName("created_at") public abstract Date createdAt();

  @SerializedName("updated_at") public abstract Date updatedAt();

  public static TypeAdapter<PlanningCycle> typeAdapter(Gson gson) {
    return new AutoValue_PlanningCycle.GsonTypeAdapter(gson);
  }

  /**
   * Only id() goes into the descriptor; title, user, counts and dates are left behind, so code
   * that needs them must keep the cycle itself.
   */
  public PlanningCycleDescriptor planningCycleDescriptor() {
    return PlanningCycleDescriptor.create(id());
  }
}
