/*
 * Wraps one list of story comments from a server reply. next_page_token is @Nullable, so a reply
 * without it still parses and nextPageToken() returns null.
 */
package com.renlabex.families.android.model.entity;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@AutoValue
public abstract class StoryCommentsResponse {
  public abstract List<StoryComment> comments();
  @Nullable @SerializedName("next_page_token") public abstract String nextPageToken();

  public static TypeAdapter<StoryCommentsResponse> typeAdapter(Gson gson) {
    return new AutoValue_StoryCommentsResponse.GsonTypeAdapter(gson);
  }
}
