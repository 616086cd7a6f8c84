/*
 * Converts PromptedResponse values to and from a JSON object with the keys id, display_name and
 * value. All three are strings handled by one shared String adapter from the Gson instance.
 * Storage and equality come from the $$AutoValue_PromptedResponse superclass, which receives id,
 * displayName and value in that order. read collects each key into a local, skips null and unknown
 * keys, and passes the three locals to the AutoValue_PromptedResponse constructor.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_PromptedResponse extends $$AutoValue_PromptedResponse {

  $AutoValue_PromptedResponse(
      String id,
      String displayName,
      String value) {
    super(id, displayName, value);
  }

  /**
   * Writes keys in a fixed order: id, display_name, value. read accepts them in any order.
   */
  static final class GsonTypeAdapter extends TypeAdapter<PromptedResponse> {
    private final Gson gson;
    /**
     * Lazily filled and shared by all three properties in both directions. Because it is volatile,
     * a racing thread may fetch it again, and the last store stays.
     */
    private volatile TypeAdapter<String> string_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, PromptedResponse object) throws IOException {
      // A null response becomes a bare JSON null, not an object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // The JSON key is display_name even though the accessor is displayName(). read matches the
      // same literal.
      jsonWriter.name("id");
      if (object.id() == null) {
        jsonWriter.nullValue();
      } else {
        // The volatile field is copied into a local, so it is read once before the null check and
        // the write.
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.id());
      }
      jsonWriter.name("display_name");
      if (object.displayName() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.displayName());
      }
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
      jsonWriter.endObject();
    }

    @Override
    public PromptedResponse read(JsonReader jsonReader) throws IOException {
      // A JSON null token gives a null PromptedResponse; any other token must start an object, or
      // beginObject throws.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String id__ = null;
      String displayName__ = null;
      String value__ = null;
      // Keys that never appear leave their local at null. {"id":"a"} gives id "a" with displayName
      // and value null.
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // An explicit null is consumed and treated as absent. A repeated key overwrites the
        // earlier value, so the last value wins.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "id": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            id__ = string_adapter.read(jsonReader);
            break;
          }
          case "display_name": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            displayName__ = string_adapter.read(jsonReader);
            break;
          }
          case "value": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            value__ = string_adapter.read(jsonReader);
            break;
          }
          // Unknown keys are skipped whole, so extra fields sent by a server do not break parsing.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_PromptedResponse(id__, displayName__, value__);
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "PromptedResponse" + ")";
    }
  }
}
