package com.renlabex.families.android.model.entity;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

/**
 * Groups a child's per-feature permissions under the keys daily_routines, planning_cycles and
 * renlabex_manage. It is not Serializable, although two of its members are.
 */
@AutoValue
abstract public class ChildPermissions implements Parcelable {

    /**
     * The parameter names differ from the property names. Arguments bind by position in the order
     * dailyRoutines, planningCycles, renlabexManage.
     */
    public static ChildPermissions create(ChildDailyRoutinesPermissions dailyRoutinesPermissions,
                                          ChildPlanningCyclesPermissions planningCyclesPermissions,
                                          ChildRenlabexManagePermissions renlabexManagePermissions) {
        return new AutoValue_ChildPermissions(dailyRoutinesPermissions,
                planningCyclesPermissions,
                renlabexManagePermissions);
    }

    public static Builder builder() {
        return new $$AutoValue_ChildPermissions.Builder();
    }

    public static TypeAdapter<ChildPermissions> typeAdapter(Gson gson) {
        return new $AutoValue_ChildPermissions.GsonTypeAdapter(gson);
    }

    @SerializedName("daily_routines")
    public abstract ChildDailyRoutinesPermissions dailyRoutines();

    @SerializedName("planning_cycles")
    public abstract ChildPlanningCyclesPermissions planningCycles();

    @SerializedName("renlabex_manage")
    public abstract ChildRenlabexManagePermissions renlabexManage();

    @AutoValue.Builder
    abstract public static class Builder {
        public abstract Builder setDailyRoutines(ChildDailyRoutinesPermissions dailyRoutines);
        public abstract Builder setPlanningCycles(ChildPlanningCyclesPermissions planningCycles);
        public abstract Builder setRenlabexManage(ChildRenlabexManagePermissions renlabexManage);

        public abstract ChildPermissions build();
    }

}
