package com.renlabex.families.android.model.entity;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

/**
 * A prompt a reaction can answer; its id goes with the reaction as prompted_response_id.
 */
@AutoValue
public abstract class PromptedResponse implements Parcelable {

  public abstract String id();

  @SerializedName("display_name") public abstract String displayName();

  public abstract String value();

  public static TypeAdapter<PromptedResponse> typeAdapter(Gson gson) {
    return new AutoValue_PromptedResponse.GsonTypeAdapter(gson);
  }
}
