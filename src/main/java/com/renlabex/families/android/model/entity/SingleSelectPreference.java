package com.renlabex.families.android.model.entity;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

/**
 * Payload of a notification preference of type "single_select": value() is the selected option's
 * value.
 */
@AutoValue
public abstract class SingleSelectPreference implements Parcelable {

  public abstract String title();

  public abstract String value();

  public abstract List<SingleSelectOption> options();

  public static TypeAdapter<SingleSelectPreference> typeAdapter(Gson gson) {
    return new AutoValue_SingleSelectPreference.GsonTypeAdapter(gson);
  }
}
