/*
 * One list of videos with an optional token under next_page_token. It is Parcelable, so a loaded
 * list can be written to a Parcel.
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
public abstract class VideosResponse implements Parcelable {
  public abstract List<Video> videos();
  @SerializedName("next_page_token") @Nullable public abstract String nextPageToken();

  public static TypeAdapter<VideosResponse> typeAdapter(Gson gson) {
    return new $AutoValue_VideosResponse.GsonTypeAdapter(gson);
  }

  /**
   * setVideos is required before build(); setNextPageToken may be skipped and leaves the token
   * null.
   */
  public static Builder builder() {
    return new $$AutoValue_VideosResponse.Builder();
  }

  /**
   * nextPageToken may be null, but videos must not be.
   */
  public static VideosResponse create(List<Video> videos, String nextPageToken) {
    return new AutoValue_VideosResponse(videos, nextPageToken);
  }

  @AutoValue.Builder
  public abstract static class Builder {
    public abstract Builder setVideos(List<Video> videos);
    public abstract Builder setNextPageToken(String nextPageToken);
    public abstract VideosResponse build();
  }
}
