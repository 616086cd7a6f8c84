/*
 * Gson TypeAdapter that converts ChannelSetting to and from a JSON object with the keys id, type
 * and boolean, where boolean carries the booleanSetting property. write emits all three keys and
 * writes JSON null for a null property. read skips null values and unknown keys, fills a
 * ChannelSetting.Builder, and returns builder.build() once the object has ended. Delegate adapters
 * for String and ChannelSettingBoolean are fetched from the shared Gson on first use and cached.
 * The constructor only forwards its three values to $$AutoValue_ChannelSetting.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_ChannelSetting extends $$AutoValue_ChannelSetting {

  $AutoValue_ChannelSetting(
      String id,
      String type,
      ChannelSettingBoolean booleanSetting) {
    super(id, type, booleanSetting);
  }

  static final class GsonTypeAdapter extends TypeAdapter<ChannelSetting> {
    private final Gson gson;
    /**
     * Filled lazily. volatile makes a cached adapter visible to other threads, and if two threads
     * race, both ask Gson for the same adapter and either result is kept.
     */
    private volatile TypeAdapter<String> string_adapter;
    private volatile TypeAdapter<ChannelSettingBoolean> channelsettingboolean_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, ChannelSetting object) throws IOException {
      // A null setting becomes JSON null rather than an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("id");
      if (object.id() == null) {
        jsonWriter.nullValue();
      } else {
        // Reads the field into a local once, so the null check and the write use the same adapter.
        // The id and type branches share this one String adapter.
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.id());
      }
      jsonWriter.name("type");
      if (object.type() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.type());
      }
      // The Java property booleanSetting is written under the key boolean and read back from that
      // same key.
      jsonWriter.name("boolean");
      if (object.booleanSetting() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ChannelSettingBoolean> channelsettingboolean_adapter = this.channelsettingboolean_adapter;
        if (channelsettingboolean_adapter == null) {
          this.channelsettingboolean_adapter = channelsettingboolean_adapter = gson.getAdapter(ChannelSettingBoolean.class);
        }
        channelsettingboolean_adapter.write(jsonWriter, object.booleanSetting());
      }
      jsonWriter.endObject();
    }

    @Override
    public ChannelSetting read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null yields null without creating a builder.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      ChannelSetting.Builder builder = ChannelSetting.builder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are consumed and skipped, so the matching setter is never called. For
        // example, {"id":null} reads exactly like an object with no id key.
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
            builder.setId(string_adapter.read(jsonReader));
            break;
          }
          case "type": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            builder.setType(string_adapter.read(jsonReader));
            break;
          }
          case "boolean": {
            TypeAdapter<ChannelSettingBoolean> channelsettingboolean_adapter = this.channelsettingboolean_adapter;
            if (channelsettingboolean_adapter == null) {
              this.channelsettingboolean_adapter = channelsettingboolean_adapter = gson.getAdapter(ChannelSettingBoolean.class);
            }
            builder.setBooleanSetting(channelsettingboolean_adapter.read(jsonReader));
            break;
          }
          // Unknown keys are skipped whole, nested objects and arrays included, so extra keys do
          // not break parsing.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // build() runs only after endObject, so any check it makes sees the fully read object.
      return builder.build();
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "ChannelSetting" + ")";
    }
  }
}
