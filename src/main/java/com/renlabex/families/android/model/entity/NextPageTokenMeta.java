/*
 * Paging metadata that holds the token read from next_page_token. Gson parses it through the type
 * adapter, or code creates it with create or the Builder.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class NextPageTokenMeta implements Parcelable {

  @SerializedName("next_page_token") public abstract String nextPageToken();

  public static Builder builder() {
    return new AutoValue_NextPageTokenMeta.Builder();
  }

  public static TypeAdapter<NextPageTokenMeta> typeAdapter(Gson gson) {
    return new AutoValue_NextPageTokenMeta.GsonTypeAdapter(gson);
  }

  public static NextPageTokenMeta create(String nextPageToken) {
    return new AutoValue_NextPageTokenMeta(nextPageToken);
  }

  @AutoValue.Builder
  public abstract static class Builder {
    public abstract Builder setNextPageToken(String nextPageToken);

    public abstract NextPageTokenMeta build();
  }
}
