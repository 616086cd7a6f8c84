/*
 * Converts a body with one nullable Boolean under the key "value" to JSON with a Gson TypeAdapter,
 * and parses it back the same way. The Boolean adapter is fetched from Gson once and cached in a
 * volatile field. A null object, a null value and unknown keys are each handled without error.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_PatchChannelSettingBody extends $AutoValue_PatchChannelSettingBody {

  AutoValue_PatchChannelSettingBody(
      Boolean value) {
    super(value);
  }

  static final class GsonTypeAdapter extends TypeAdapter<PatchChannelSettingBody> {
    private final Gson gson;
    private volatile TypeAdapter<Boolean> boolean_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, PatchChannelSettingBody object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("value");
      // A null value goes through nullValue, so the writer's serializeNulls setting decides
      // whether "value" is written as null or left out.
      if (object.value() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
        if (boolean_adapter == null) {
          this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
        }
        boolean_adapter.write(jsonWriter, object.value());
      }
      jsonWriter.endObject();
    }

    @Override
    public PatchChannelSettingBody read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      Boolean value__ = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null is consumed and skipped, leaving value__ null, the same result as a missing
        // key.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "value": {
            TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
            if (boolean_adapter == null) {
              this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
            }
            value__ = boolean_adapter.read(jsonReader);
            break;
          }
          // Any other key is skipped together with its value, so extra fields sent alongside cause
          // no error.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // For example, {"value":true,"x":1} yields a body with value true, and {} yields value null.
      return new AutoValue_PatchChannelSettingBody(value__);
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "PatchChannelSettingBody" + ")";
    }
  }
}
