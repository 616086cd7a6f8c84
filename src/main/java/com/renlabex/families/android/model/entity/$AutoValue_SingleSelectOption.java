/*
 * Converts SingleSelectOption values to and from a JSON object with the string keys value and
 * title. Both use one shared String adapter from the Gson instance. read collects each key into a
 * local and passes both, value first, to the AutoValue_SingleSelectOption constructor. The outer
 * class passes value and title to the $$AutoValue_SingleSelectOption superclass.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_SingleSelectOption extends $$AutoValue_SingleSelectOption {

  /**
   * value comes before title. Both are String, so swapping them would compile and silently
   * exchange the two properties.
   */
  $AutoValue_SingleSelectOption(
      String value,
      String title) {
    super(value, title);
  }

  static final class GsonTypeAdapter extends TypeAdapter<SingleSelectOption> {
    private final Gson gson;
    /**
     * Cached on first use and shared by both keys in write and read. It is volatile, so a racing
     * thread may fetch it again, and the last store stays.
     */
    private volatile TypeAdapter<String> string_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, SingleSelectOption object) throws IOException {
      // A null option becomes a bare JSON null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Writes value then title. A null property writes its key with null, subject to the writer's
      // serializeNulls setting.
      jsonWriter.name("value");
      if (object.value() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.value());
      }
      jsonWriter.name("title");
      if (object.title() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.title());
      }
      jsonWriter.endObject();
    }

    @Override
    public SingleSelectOption read(JsonReader jsonReader) throws IOException {
      // A JSON null token returns null; any other token must open an object, or beginObject
      // throws.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String value__ = null;
      String title__ = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed and treated as absent, so {"title": null} leaves title__ null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Keys may come in any order. A repeated key overwrites the earlier local, so the last
        // value wins.
        switch (_name) {
          case "value": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            value__ = string_adapter.read(jsonReader);
            break;
          }
          case "title": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            title__ = string_adapter.read(jsonReader);
            break;
          }
          // Unknown keys are skipped whole, including nested content, so the loop stays on the
          // next name.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Any key that never arrived reaches the constructor as null.
      return new AutoValue_SingleSelectOption(value__, title__);
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "SingleSelectOption" + ")";
    }
  }
}
