/*
 * Visual styling for a takeover: a list of colour strings, an icon URL and a background SVG URL.
 * All three are required and none may be null.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@AutoValue
public abstract class TakeoverStyle implements Parcelable, Serializable {
  public abstract List<String> colors();

  @SerializedName("icon_url") public abstract String iconUrl();

  @SerializedName("background_svg_url") public abstract String backgroundSvgUrl();

  public static TypeAdapter<TakeoverStyle> typeAdapter(Gson gson) {
    return new $AutoValue_TakeoverStyle.GsonTypeAdapter(gson);
  }

  /**
   * build() throws IllegalStateException unless colors, iconUrl and backgroundSvgUrl have all been
   * set.
   */
  public static Builder builder() {
    return new $$AutoValue_TakeoverStyle.Builder();
  }

  public static TakeoverStyle create(List<String> colors, String iconUrl, String backgroundSvgUrl) {
    return new AutoValue_TakeoverStyle(colors, iconUrl, backgroundSvgUrl);
  }

  @AutoValue.Builder
  public abstract static class Builder {
    public abstract Builder setColors(List<String> colors);

    public abstract Builder setIconUrl(String iconUrl);

    public abstract Builder setBackgroundSvgUrl(String backgroundSvgUrl);

    public abstract TakeoverStyle build();
  }
}
