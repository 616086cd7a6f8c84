package com.renlabex.families.android.model.entity;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

/**
 * Data of a push notification: its id, for deduplication, and the uri its tap opens.
 */
@AutoValue
public abstract class Push {

  @SerializedName("push_id") public abstract String pushId();

  public abstract String uri();

  public static TypeAdapter<Push> typeAdapter(Gson gson) {
    return new AutoValue_Push.GsonTypeAdapter(gson);
  }
}
