/*
 * Converts ChildPlanningCyclesPermissions to and from a JSON object with one key, "available",
 * through a nested Gson TypeAdapter. The constructor hands the flag to
 * $$AutoValue_ChildPlanningCyclesPermissions. The adapter writes through the available() accessor
 * and reads into ChildPlanningCyclesPermissions.builder(). In both directions it fetches the
 * Boolean adapter from the Gson instance on first use and keeps it in a field.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_ChildPlanningCyclesPermissions extends $$AutoValue_ChildPlanningCyclesPermissions {
  $AutoValue_ChildPlanningCyclesPermissions(final Boolean available) {
    super(available);
  }

  static final class GsonTypeAdapter extends TypeAdapter<ChildPlanningCyclesPermissions> {
    private final Gson gson;

    /**
     * Filled on the first write or read that needs it, so creating this adapter asks Gson for
     * nothing; volatile makes a reference stored by one thread visible to others.
     */
    private volatile TypeAdapter<Boolean> booleanAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter jsonWriter, ChildPlanningCyclesPermissions object)
        throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("available");
      // A null flag still emits the key, giving {"available":null} rather than dropping it.
      if (object.available() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
        if (booleanAdapter == null) {
          this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
        }
        booleanAdapter.write(jsonWriter, object.available());
      }
      jsonWriter.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public ChildPlanningCyclesPermissions read(JsonReader jsonReader) throws IOException {
      // A bare JSON null becomes a null object, mirroring write.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      ChildPlanningCyclesPermissions.Builder builder = ChildPlanningCyclesPermissions.builder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // An explicit null value is consumed without calling the setter, so the builder keeps its
        // own state for that property, as if the key were absent.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "available": {
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
            }
            builder.setAvailable(booleanAdapter.read(jsonReader));
            continue;
          }
          default: {
            // Unknown keys are skipped whole, nested values included; for
            // {"available":true,"x":[1,2]} only setAvailable(true) runs.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return builder.build();
    }

    @Override
    public String toString() {
      return "TypeAdapter(ChildPlanningCyclesPermissions)";
    }
  }
}
