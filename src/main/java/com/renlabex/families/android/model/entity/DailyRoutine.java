/*
 * One child's daily routine record for a date at a centre, holding its list of events; read from
 * JSON through the type adapter, as no factory or builder is declared.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

@AutoValue
abstract public class DailyRoutine implements Parcelable {

    public static TypeAdapter<DailyRoutine> typeAdapter(Gson gson) {
        return new $AutoValue_DailyRoutine.GsonTypeAdapter(gson);
    }

    public abstract String id();
    /**
     * Dates are parsed by the Date adapter of the Gson instance given to typeAdapter, so the date
     * format is decided there.
     */
    public abstract Date date();

    @SerializedName("centre_id")
    public abstract String centreId();

    @SerializedName("created_at")
    public abstract Date createdAt();

    @SerializedName("updated_at")
    public abstract Date updatedAt();

    public abstract Child child();
    public abstract List<DailyRoutineEvent> events();

}
