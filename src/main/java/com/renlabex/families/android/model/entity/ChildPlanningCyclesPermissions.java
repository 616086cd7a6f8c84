/*
 * Holds a single availability flag for the planning cycles feature, read from the planning_cycles
 * object of ChildPermissions; it is also Serializable.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.Serializable;

@AutoValue
abstract public class ChildPlanningCyclesPermissions implements Parcelable, Serializable {

    /**
     * Builds the disabled state: create(false) yields an instance whose available() returns
     * Boolean.FALSE.
     */
    public static ChildPlanningCyclesPermissions createDefault()
    {
        return create(false);
    }

    public static ChildPlanningCyclesPermissions create(boolean available) {
        return new AutoValue_ChildPlanningCyclesPermissions(available);
    }

    public static Builder builder() {
        return new $$AutoValue_ChildPlanningCyclesPermissions.Builder();
    }

    public static TypeAdapter<ChildPlanningCyclesPermissions> typeAdapter(Gson gson) {
        return new $AutoValue_ChildPlanningCyclesPermissions.GsonTypeAdapter(gson);
    }

    public abstract Boolean available();

    @AutoValue.Builder
    abstract public static class Builder {
        public abstract Builder setAvailable(Boolean available);

        public abstract ChildPlanningCyclesPermissions build();
    }

}
