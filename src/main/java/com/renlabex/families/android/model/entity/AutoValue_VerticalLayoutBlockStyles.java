/*
 * Converts VerticalLayoutBlockStyles to and from JSON with Gson. Its one value, backgroundColor,
 * maps to the snake_case key "background_color" and goes through Gson's String adapter, which is
 * fetched once and cached.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_VerticalLayoutBlockStyles extends $AutoValue_VerticalLayoutBlockStyles {

  AutoValue_VerticalLayoutBlockStyles(
      String backgroundColor) {
    super(backgroundColor);
  }

  static final class GsonTypeAdapter extends TypeAdapter<VerticalLayoutBlockStyles> {
    private final Gson gson;
    /**
     * Cached String adapter, marked volatile so a lookup made on one thread is visible to others.
     */
    private volatile TypeAdapter<String> string_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, VerticalLayoutBlockStyles object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // The JSON key differs from the accessor name, and both write and read use it. Renaming it
      // on one side only breaks the round trip.
      jsonWriter.name("background_color");
      if (object.backgroundColor() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.backgroundColor());
      }
      jsonWriter.endObject();
    }

    @Override
    public VerticalLayoutBlockStyles read(JsonReader jsonReader) throws IOException {
      // JSON null yields null styles.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String backgroundColor__ = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is skipped, so {"background_color": null} leaves backgroundColor null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "background_color": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            backgroundColor__ = string_adapter.read(jsonReader);
            break;
          }
          default: {
            // Any other key, including a camelCase "backgroundColor", is skipped and leaves the
            // value null.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_VerticalLayoutBlockStyles(backgroundColor__);
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "VerticalLayoutBlockStyles" + ")";
    }
  }
}
