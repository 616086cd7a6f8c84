/*
 * Converts ChildRenlabexManagePermissions to and from a JSON object with keys "available" and
 * "passthrough_available", using a nested Gson TypeAdapter. Both Boolean properties share one
 * delegate adapter, taken from the Gson instance on first use. Writing goes through the two
 * accessors in a fixed key order. Reading accepts the keys in any order, feeds them to
 * ChildRenlabexManagePermissions.builder() and finishes with build().
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_ChildRenlabexManagePermissions extends $$AutoValue_ChildRenlabexManagePermissions {
  $AutoValue_ChildRenlabexManagePermissions(final Boolean available,
      final Boolean passthroughAvailable) {
    super(available, passthroughAvailable);
  }

  static final class GsonTypeAdapter extends TypeAdapter<ChildRenlabexManagePermissions> {
    private final Gson gson;

    /**
     * One cached delegate serves both flags in both directions; it stays null until the first
     * non-null flag is written or read.
     */
    private volatile TypeAdapter<Boolean> booleanAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter jsonWriter, ChildRenlabexManagePermissions object)
        throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // Both keys are always written, with JSON null standing in for a null property, e.g.
      // {"available":true,"passthrough_available":null}.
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
      jsonWriter.name("passthrough_available");
      if (object.passthroughAvailable() == null) {
        jsonWriter.nullValue();
      } else {
        // The null check is repeated here because the first branch is skipped when available() is
        // null, leaving the field possibly still empty.
        TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
        if (booleanAdapter == null) {
          this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
        }
        booleanAdapter.write(jsonWriter, object.passthroughAvailable());
      }
      jsonWriter.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public ChildRenlabexManagePermissions read(JsonReader jsonReader) throws IOException {
      // A bare JSON null yields a null object instead of an empty one.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      ChildRenlabexManagePermissions.Builder builder = ChildRenlabexManagePermissions.builder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null value is consumed without calling any setter, so that property keeps the
        // builder's own value.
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
            // If a key appears twice, the setter runs twice and the later value wins.
            builder.setAvailable(booleanAdapter.read(jsonReader));
            continue;
          }
          case "passthrough_available": {
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
            }
            builder.setPassthroughAvailable(booleanAdapter.read(jsonReader));
            continue;
          }
          // Any other key has its value skipped, so the reader is left positioned at the next name
          // or the closing brace.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return builder.build();
    }

    @Override
    public String toString() {
      return "TypeAdapter(ChildRenlabexManagePermissions)";
    }
  }
}
