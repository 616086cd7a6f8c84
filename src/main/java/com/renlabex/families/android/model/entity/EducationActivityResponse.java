/*
 * Moments returned for education activity, with optional date metadata, built in code by create or
 * the builder and read from JSON by the type adapter.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

import javax.annotation.Nullable;

@AutoValue
abstract public class EducationActivityResponse implements Parcelable {

    public static EducationActivityResponse create(List<Moment> momentList,
                                                   @Nullable NotificationDateMeta meta) {
        return new AutoValue_EducationActivityResponse(momentList, meta);
    }

    public static Builder builder() {
        return new $$AutoValue_EducationActivityResponse.Builder();
    }

    public static TypeAdapter<EducationActivityResponse> typeAdapter(Gson gson) {
        return new $AutoValue_EducationActivityResponse.GsonTypeAdapter(gson);
    }

    public abstract List<Moment> activity();
    @Nullable public abstract NotificationDateMeta meta();

    @AutoValue.Builder
    abstract public static class Builder {
        public abstract Builder setActivity(List<Moment> momentList);
        public abstract Builder setMeta(@Nullable NotificationDateMeta meta);

        public abstract EducationActivityResponse build();
    }

}
