/*
 * One choice of a single-select preference: value is what SingleSelectPreference.value() holds
 * when this option is selected, and title is its label.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class SingleSelectOption implements Parcelable {

  public abstract String value();

  public abstract String title();

  public static TypeAdapter<SingleSelectOption> typeAdapter(Gson gson) {
    return new AutoValue_SingleSelectOption.GsonTypeAdapter(gson);
  }
}
