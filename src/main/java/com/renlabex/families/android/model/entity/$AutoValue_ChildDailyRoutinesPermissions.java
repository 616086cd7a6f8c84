/*
 * Converts ChildDailyRoutinesPermissions, which holds one optional Boolean under the JSON key
 * "available", to and from JSON through a nested Gson TypeAdapter. The enclosing abstract class
 * only forwards that value to its superclass. Writing emits the key with JSON null when the value
 * is absent, and reading ignores null values and unknown keys before building through the type's
 * builder.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_ChildDailyRoutinesPermissions extends $$AutoValue_ChildDailyRoutinesPermissions {

  $AutoValue_ChildDailyRoutinesPermissions(
      Boolean available) {
    super(available);
  }

  static final class GsonTypeAdapter extends TypeAdapter<ChildDailyRoutinesPermissions> {

    /**
     * Filled from the injected Gson on first use; being volatile lets other threads see the cached
     * reference.
     */
    private volatile TypeAdapter<Boolean> booleanAdapter;
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, ChildDailyRoutinesPermissions object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("available");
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

    /**
     * For {"available":true,"x":1}, setAvailable(true) runs and "x" is skipped. For
     * {"available":null}, no setter runs and build() receives an untouched builder.
     */
    @Override
    public ChildDailyRoutinesPermissions read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      ChildDailyRoutinesPermissions.Builder builder = ChildDailyRoutinesPermissions.builder();
      while (jsonReader.hasNext()) {
        String nextName = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (nextName) {
          case "available":
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
            }
            builder.setAvailable(booleanAdapter.read(jsonReader));
            break;
          default:
            jsonReader.skipValue();
            break;
        }
      }
      jsonReader.endObject();
      return builder.build();
    }

    @Override
    public String toString() {
      return "TypeAdapter(ChildDailyRoutinesPermissions)";
    }

  }

}
