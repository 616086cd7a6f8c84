/*
 * Wraps the single Boolean sent to change a channel setting; create builds it and typeAdapter
 * hands Gson the AutoValue adapter that reads and writes it.
 */
package com.renlabex.families.android.model.entity;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * Body of PATCH channels/{id}/settings/{setting_id}: the new value of a boolean setting.
 */
@AutoValue
public abstract class PatchChannelSettingBody {

  public abstract Boolean value();

  /**
   * The only way to build the body from outside this class; the AutoValue subclass holds the
   * value.
   */
  public static PatchChannelSettingBody create(Boolean value) {
    return new AutoValue_PatchChannelSettingBody(value);
  }

  public static TypeAdapter<PatchChannelSettingBody> typeAdapter(Gson gson) {
    return new AutoValue_PatchChannelSettingBody.GsonTypeAdapter(gson);
  }
}
