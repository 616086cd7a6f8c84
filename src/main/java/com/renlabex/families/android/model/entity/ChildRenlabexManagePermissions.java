/*
 * Holds two manage flags for a child, created in code by create or createDefault and read from
 * JSON by the Gson type adapter under the keys available and passthrough_available.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Manage-feature flags read from the renlabex_manage object. Both flags are independent of each
 * other.
 */
@AutoValue
abstract public class ChildRenlabexManagePermissions implements Parcelable, Serializable {

    /**
     * Both flags off: create(false, false) gives Boolean.FALSE from both available() and
     * passthroughAvailable().
     */
    public static ChildRenlabexManagePermissions createDefault()
    {
        return create(false, false);
    }

    /**
     * Arguments bind by position with available first. Because both are boolean, swapping them
     * compiles and silently exchanges the two flags.
     */
    public static ChildRenlabexManagePermissions create(boolean available,
                                                         boolean passthroughAvailable) {
        return new AutoValue_ChildRenlabexManagePermissions(available, passthroughAvailable);
    }

    public static Builder builder() {
        return new $$AutoValue_ChildRenlabexManagePermissions.Builder();
    }

    public static TypeAdapter<ChildRenlabexManagePermissions> typeAdapter(Gson gson) {
        return new $AutoValue_ChildRenlabexManagePermissions.GsonTypeAdapter(gson);
    }

    @SerializedName("available")
    public abstract Boolean available();

    /**
     * The explicit key maps the snake_case JSON name passthrough_available onto this camelCase
     * accessor.
     */
    @SerializedName("passthrough_available")
    public abstract Boolean passthroughAvailable();

    @AutoValue.Builder
    abstract public static class Builder {
        public abstract Builder setAvailable(Boolean available);
        public abstract Builder setPassthroughAvailable(Boolean passthroughAvailable);

        public abstract ChildRenlabexManagePermissions build();
    }

}
