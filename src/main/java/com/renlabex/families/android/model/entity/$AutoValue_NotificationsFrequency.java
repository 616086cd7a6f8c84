/*
 * Converts NotificationsFrequency values to and from JSON objects holding two strings, label and
 * key. write always emits both keys, label first, and writes JSON null for a missing value. read
 * sets non-null values on a NotificationsFrequency builder and skips unknown keys. One lazily
 * fetched String adapter handles both fields.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_NotificationsFrequency extends $$AutoValue_NotificationsFrequency {

  $AutoValue_NotificationsFrequency(
      String label,
      String key) {
    super(label, key);
  }

  static final class GsonTypeAdapter extends TypeAdapter<NotificationsFrequency> {
    private final Gson gson;
    /**
     * Filled from the shared Gson on first use and then reused for label and key.
     */
    private volatile TypeAdapter<String> string_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, NotificationsFrequency object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Both names are always written; a null value becomes JSON null, which the writer's
      // serializeNulls setting may drop along with its name.
      jsonWriter.name("label");
      if (object.label() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.label());
      }
      jsonWriter.name("key");
      if (object.key() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.key());
      }
      jsonWriter.endObject();
    }

    @Override
    public NotificationsFrequency read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Values are set as their keys appear, so the order of key and label in the JSON does not
      // matter.
      NotificationsFrequency.Builder builder = NotificationsFrequency.builder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed and skipped, so the builder sees the same thing as when the key
        // is missing.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "label": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            builder.setLabel(string_adapter.read(jsonReader));
            break;
          }
          case "key": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            builder.setKey(string_adapter.read(jsonReader));
            break;
          }
          default: {
            // Members other than label and key are skipped whole, including nested structures.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // The result depends on build() accepting any value that was never set.
      return builder.build();
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "NotificationsFrequency" + ")";
    }
  }
}
