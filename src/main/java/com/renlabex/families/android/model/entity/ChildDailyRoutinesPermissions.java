/*
 * Holds a single flag saying whether the daily routines feature is available to a child, read from
 * the daily_routines object of ChildPermissions.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
abstract public class ChildDailyRoutinesPermissions implements Parcelable {

    /**
     * The primitive boolean is autoboxed into the Boolean property. There is no createDefault
     * here, unlike the planning-cycles and manage permissions.
     */
    public static ChildDailyRoutinesPermissions create(boolean available) {
        return new AutoValue_ChildDailyRoutinesPermissions(available);
    }

    public static Builder builder() {
        return new $$AutoValue_ChildDailyRoutinesPermissions.Builder();
    }

    public static TypeAdapter<ChildDailyRoutinesPermissions> typeAdapter(Gson gson) {
        return new $AutoValue_ChildDailyRoutinesPermissions.GsonTypeAdapter(gson);
    }

    public abstract Boolean available();

    @AutoValue.Builder
    abstract public static class Builder {
        public abstract Builder setAvailable(Boolean available);

        public abstract ChildDailyRoutinesPermissions build();
    }

}
