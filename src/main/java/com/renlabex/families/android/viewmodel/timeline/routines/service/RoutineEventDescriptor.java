/*
 * Identifies a routine event by its id alone. It is Parcelable and offers a Gson adapter factory,
 * and Convertible lets an object expose the descriptor that stands for it, which is how previews
 * become lookup keys.
 */
package com.renlabex.families.android.viewmodel.timeline.routines.service;

import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

public abstract class RoutineEventDescriptor implements Parcelable {
    public interface Convertible {
        RoutineEventDescriptor routineEventDescriptor();
    }

    public abstract String id();

    public static RoutineEventDescriptor create(String id) {
        return new AutoValue_RoutineEventDescriptor(id);
    }

    public static TypeAdapter<RoutineEventDescriptor> typeAdapter(Gson gson) {
        return new $AutoValue_RoutineEventDescriptor.GsonTypeAdapter(gson);
    }
}
