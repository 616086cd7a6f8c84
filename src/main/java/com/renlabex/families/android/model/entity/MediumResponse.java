/*
 * Gson-only envelope: the JSON object's medium field becomes the wrapped Media, and callers unwrap
 * it through medium().
 */
package com.renlabex.families.android.model.entity;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * Response wrapping a single medium.
 */
@AutoValue
public abstract class MediumResponse {

  public abstract Media medium();

  public static TypeAdapter<MediumResponse> typeAdapter(Gson gson) {
    return new AutoValue_MediumResponse.GsonTypeAdapter(gson);
  }
}
