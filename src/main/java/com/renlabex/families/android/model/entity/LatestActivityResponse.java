/*
 * Wrapper for a response whose latest_activity object holds a LatestActivity, giving Gson a type
 * to parse the whole body into.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class LatestActivityResponse implements Parcelable {

    public static LatestActivityResponse create(LatestActivity latestActivity) {
        return new AutoValue_LatestActivityResponse(latestActivity);
    }

    public static Builder builder() {
        return new $$AutoValue_LatestActivityResponse.Builder();
    }

    public static TypeAdapter<LatestActivityResponse> typeAdapter(Gson gson) {
        return new $AutoValue_LatestActivityResponse.GsonTypeAdapter(gson);
    }

    @SerializedName("latest_activity")
    public abstract LatestActivity latestActivity();

    @AutoValue.Builder
    abstract public static class Builder {
        public abstract Builder setLatestActivity(LatestActivity entry);

        public abstract LatestActivityResponse build();
    }
}
