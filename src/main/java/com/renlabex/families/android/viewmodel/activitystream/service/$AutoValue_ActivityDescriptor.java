/*
 * Converts ActivityDescriptor to and from a JSON object holding one "id" string through Gson.
 * write emits an object with "id" set to the string, or to JSON null when the id is null; read
 * walks the object's fields, keeps "id", skips every other field and ignores null values, then
 * builds AutoValue_ActivityDescriptor. Both directions fetch Gson's String adapter lazily and
 * share it in one field.
 */
package com.renlabex.families.android.viewmodel.activitystream.service;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_ActivityDescriptor extends $$AutoValue_ActivityDescriptor {
  $AutoValue_ActivityDescriptor(String id) {
    super(id);
  }

  /**
   * Gson adapter for ActivityDescriptor. A JSON null maps to a null object in both directions.
   */
  static final class GsonTypeAdapter extends TypeAdapter<ActivityDescriptor> {
    /**
     * Filled on first use; volatile so a value set by one thread is seen by others, and two
     * threads racing may both fetch it, the later write winning.
     */
    private volatile TypeAdapter<String> stringAdapter;

    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override public void write(JsonWriter writer, ActivityDescriptor object) throws IOException {
      if (object == null) {
        writer.nullValue();
        return;
      }
      writer.beginObject();
      writer.name("id");
      if (object.id() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<String> newStringAdapter = this.stringAdapter;
        if (newStringAdapter == null) {
          newStringAdapter = this.gson.getAdapter(String.class);
          this.stringAdapter = newStringAdapter;
        }
        newStringAdapter.write(writer, object.id());
      }
      writer.endObject();
    }

    @Override public ActivityDescriptor read(JsonReader reader) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      reader.beginObject();
      String id = null;
      while (reader.hasNext()) {
        String _name = reader.nextName();
        // A field whose value is JSON null is consumed and left at its default, so {"id": null}
        // gives a null id.
        if (reader.peek() == JsonToken.NULL) {
          reader.nextNull();
          continue;
        }
        switch (_name) {
          case "id": {
            TypeAdapter<String> newStringAdapter = this.stringAdapter;
            if (newStringAdapter == null) {
              newStringAdapter = this.gson.getAdapter(String.class);
              this.stringAdapter = newStringAdapter;
            }
            id = newStringAdapter.read(reader);
            break;
          }
          // Unknown fields are skipped whole, nested values included, so extra fields in the input
          // don't stop reading.
          default: {
            reader.skipValue();
          }
        }
      }
      reader.endObject();
      return new AutoValue_ActivityDescriptor(id);
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "ActivityDescriptor" + ")";
    }
  }
}
