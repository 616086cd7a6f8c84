/*
 * One page of daily routines from the server, plus a next-page token.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@AutoValue
abstract public class DailyRoutinesResponse implements Parcelable {

    public static TypeAdapter<DailyRoutinesResponse> typeAdapter(Gson gson) {
        return new $AutoValue_DailyRoutinesResponse.GsonTypeAdapter(gson);
    }

    @SerializedName("daily_routines")
    public abstract List<DailyRoutine> dailyRoutines();

    @Nullable
    @SerializedName("next_page_token")
    public abstract String nextPageToken();

}
