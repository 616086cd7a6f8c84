/*
 * Envelope whose moment field holds one Moment. Gson reads it through the type adapter, and code
 * builds it with create or the Builder.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class MomentResponse implements Parcelable {

  public abstract Moment moment();

  public static Builder builder() {
    return new AutoValue_MomentResponse.Builder();
  }

  public static TypeAdapter<MomentResponse> typeAdapter(Gson gson) {
    return new AutoValue_MomentResponse.GsonTypeAdapter(gson);
  }

  public static MomentResponse create(Moment moment) {
    return new AutoValue_MomentResponse(moment);
  }

  @AutoValue.Builder
  public abstract static class Builder {
    public abstract Builder setMoment(Moment moment);

    public abstract MomentResponse build();
  }
}
