/*
 * Immutable set of five permission flags for a moment: editing, deleting, and reacting with text,
 * media or stickers. It is created from JSON through the type adapter, positionally through
 * create, or through the Builder.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class MomentPermissions implements Parcelable {

  public abstract Boolean edit();

  public abstract Boolean delete();

  @SerializedName("react_text") public abstract Boolean reactText();

  @SerializedName("react_media") public abstract Boolean reactMedia();

  @SerializedName("react_sticker") public abstract Boolean reactSticker();

  /**
   * Grants nothing, since all five flags are false.
   */
  public static MomentPermissions createDefault() {
    return create(false, false, false, false, false);
  }

  /**
   * Arguments go to the generated constructor in declaration order: edit, delete, reactText,
   * reactMedia, reactSticker.
   */
  public static MomentPermissions create(boolean edit, boolean delete, boolean reactText,
    boolean reactMedia, boolean reactSticker) {
    return new AutoValue_MomentPermissions(edit, delete, reactText, reactMedia, reactSticker);
  }

  public static MomentPermissions.Builder builder() {
    return new AutoValue_MomentPermissions.Builder();
  }

  public static TypeAdapter<MomentPermissions> typeAdapter(Gson gson) {
    return new AutoValue_MomentPermissions.GsonTypeAdapter(gson);
  }

  @AutoValue.Builder
  public abstract static class Builder {
    public abstract MomentPermissions.Builder setEdit(Boolean edit);

    public abstract MomentPermissions.Builder setDelete(Boolean delete);

    public abstract MomentPermissions.Builder setReactText(Boolean reactText);

    public abstract MomentPermissions.Builder setReactMedia(Boolean reactMedia);

    public abstract MomentPermissions.Builder setReactSticker(Boolean reactSticker);

    public abstract MomentPermissions build();
  }
}
