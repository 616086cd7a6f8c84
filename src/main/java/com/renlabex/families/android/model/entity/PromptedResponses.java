/*
 * Wraps the list of prompts read from JSON; because it is Parcelable, the whole list can travel in
 * a Bundle or Intent.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

@AutoValue
public abstract class PromptedResponses implements Parcelable {

  public abstract List<PromptedResponse> prompts();

  public static TypeAdapter<PromptedResponses> typeAdapter(Gson gson) {
    return new AutoValue_PromptedResponses.GsonTypeAdapter(gson);
  }
}
