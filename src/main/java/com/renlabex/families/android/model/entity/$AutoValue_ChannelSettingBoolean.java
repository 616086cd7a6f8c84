/*
 * Gson TypeAdapter that maps ChannelSettingBoolean to a JSON object with a string under name and a
 * boolean under value. write always emits both keys and uses JSON null for absent properties. read
 * drops null-valued and unknown keys, sets the rest on a ChannelSettingBoolean.Builder, and
 * returns its build() result. The String and Boolean delegate adapters are obtained from the
 * shared Gson on first use and cached in volatile fields.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_ChannelSettingBoolean extends $$AutoValue_ChannelSettingBoolean {

  $AutoValue_ChannelSettingBoolean(
      String name,
      Boolean value) {
    super(name, value);
  }

  static final class GsonTypeAdapter extends TypeAdapter<ChannelSettingBoolean> {
    private final Gson gson;
    private volatile TypeAdapter<String> string_adapter;
    private volatile TypeAdapter<Boolean> boolean_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, ChannelSettingBoolean object) throws IOException {
      // A null object is written as a bare JSON null, not as {"name":null,"value":null}.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("name");
      if (object.name() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.name());
      }
      jsonWriter.name("value");
      if (object.value() == null) {
        jsonWriter.nullValue();
      } else {
        // Uses the cached Boolean adapter, fetching it from Gson the first time a non-null value
        // is written.
        TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
        if (boolean_adapter == null) {
          this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
        }
        boolean_adapter.write(jsonWriter, object.value());
      }
      jsonWriter.endObject();
    }

    @Override
    public ChannelSettingBoolean read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null returns null before beginObject, which would otherwise fail on a
      // null token.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      ChannelSettingBoolean.Builder builder = ChannelSettingBoolean.builder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // {"name":"x","value":null} leaves value unset on the builder instead of setting it to
        // null explicitly.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "name": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            builder.setName(string_adapter.read(jsonReader));
            break;
          }
          case "value": {
            TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
            if (boolean_adapter == null) {
              this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
            }
            builder.setValue(boolean_adapter.read(jsonReader));
            break;
          }
          // Any other key, such as a misspelled "Value", is skipped along with its value.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // The builder's own rules decide whether a missing name or value is accepted.
      return builder.build();
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "ChannelSettingBoolean" + ")";
    }
  }
}
