/*
 * One entry of a DailyRoutine, with a title, description, detail medium, colour and the time it
 * occurred, read from JSON by the type adapter.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

@AutoValue
abstract public class DailyRoutineEvent implements Parcelable {

    public static TypeAdapter<DailyRoutineEvent> typeAdapter(Gson gson) {
        return new $AutoValue_DailyRoutineEvent.GsonTypeAdapter(gson);
    }

    public abstract String id();
    public abstract String title();
    public abstract String description();

    @SerializedName("detail_medium")
    public abstract Media detailMedium();

    /**
     * The colour is kept as the raw string from the JSON, with no parsing or format check here.
     */
    @SerializedName("detail_colour")
    public abstract String detailColour();

    @SerializedName("occurred_at")
    public abstract Date occurredAt();

    @SerializedName("created_at")
    public abstract Date createdAt();

    @SerializedName("updated_at")
    public abstract Date updatedAt();

}
