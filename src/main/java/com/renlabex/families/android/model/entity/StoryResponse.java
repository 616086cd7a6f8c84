/*
 * Envelope for a single story in a server reply; the adapter reads the story key into story().
 */
package com.renlabex.families.android.model.entity;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class StoryResponse {
  public abstract Story story();

  public static TypeAdapter<StoryResponse> typeAdapter(Gson gson) {
    return new AutoValue_StoryResponse.GsonTypeAdapter(gson);
  }
}
