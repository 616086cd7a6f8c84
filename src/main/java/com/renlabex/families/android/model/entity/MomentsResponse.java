/*
 * Envelope that pairs a list of moments with the NotificationDateMeta read from the meta field.
 * Gson fills it through the type adapter, and code can build it with create or the Builder.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

@AutoValue
public abstract class MomentsResponse implements Parcelable {

  public abstract List<Moment> moments();

  public abstract NotificationDateMeta meta();

  public static Builder builder() {
    return new AutoValue_MomentsResponse.Builder();
  }

  public static TypeAdapter<MomentsResponse> typeAdapter(Gson gson) {
    return new AutoValue_MomentsResponse.GsonTypeAdapter(gson);
  }

  public static MomentsResponse create(List<Moment> moments, NotificationDateMeta meta) {
    return new AutoValue_MomentsResponse(moments, meta);
  }

  @AutoValue.Builder
  public abstract static class Builder {
    public abstract Builder setMoments(List<Moment> moments);

    public abstract Builder setMeta(NotificationDateMeta meta);

    public abstract MomentsResponse build();
  }
}
