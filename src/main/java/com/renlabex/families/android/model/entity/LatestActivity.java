/*
 * Latest update times for three areas (channels, education activity and moments), read from the
 * latest_activity object and exposed as Dates.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

@AutoValue
abstract public class LatestActivity implements Parcelable {

    public static LatestActivity create(Date channels,
                                        Date educationActivity,
                                        Date moments) {
        return new AutoValue_LatestActivity(moments, educationActivity, channels);
    }

    public static Builder builder() {
        return new $$AutoValue_LatestActivity.Builder();
    }

    public static TypeAdapter<LatestActivity> typeAdapter(Gson gson) {
        return new $AutoValue_LatestActivity.GsonTypeAdapter(gson);
    }

    /**
     * The declaration order channels, educationActivity, moments is the positional order AutoValue
     * uses for the constructor that create calls.
     */
    public abstract Date channels();

    @SerializedName("education_activity")
    public abstract Date educationActivity();

    public abstract Date moments();

    /**
     * Setting values by name through the builder avoids relying on argument positions among three
     * properties that share the Date type.
     */
    @AutoValue.Builder
    abstract public static class Builder {
        public abstract Builder setChannels(Date channels);
        public abstract Builder setEducationActivity(Date educationActivity);
        public abstract Builder setMoments(Date moments);

        public abstract LatestActivity build();
    }
}
