/*
 * Identifies a captured media item by a string id. It can be passed as a Parcelable, serialized
 * with Java serialization, or read and written by Gson through the type adapter returned by
 * typeAdapter.
 */
package com.renlabex.families.android.viewmodel.capture;

import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.Serializable;

public abstract class CaptureMediaDescriptor implements Parcelable, Serializable {

  public static CaptureMediaDescriptor create(String id) {
    return new AutoValue_CaptureMediaDescriptor(id);
  }

  public static TypeAdapter<CaptureMediaDescriptor> typeAdapter(Gson gson) {
    return new $AutoValue_CaptureMediaDescriptor.GsonTypeAdapter(gson);
  }

  public abstract String id();
}
