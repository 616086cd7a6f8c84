/*
 * Gson TypeAdapter that converts ChannelSettingsGroup to and from a JSON object with the keys
 * title, description and settings. settings is a JSON array whose elements go through Gson's
 * adapter for ChannelSetting. write emits all three keys and writes null properties as JSON null.
 * read ignores null values and unknown keys, feeds the rest to a ChannelSettingsGroup.Builder, and
 * returns builder.build() after the object closes. The String and List<ChannelSetting> adapters
 * are fetched from the shared Gson on first use and cached for later calls. The constructor just
 * forwards its values to $$AutoValue_ChannelSettingsGroup.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

abstract class $AutoValue_ChannelSettingsGroup extends $$AutoValue_ChannelSettingsGroup {

  $AutoValue_ChannelSettingsGroup(
      String title,
      String description,
      List<ChannelSetting> settings) {
    super(title, description, settings);
  }

  static final class GsonTypeAdapter extends TypeAdapter<ChannelSettingsGroup> {
    private final Gson gson;
    private volatile TypeAdapter<String> string_adapter;
    /**
     * Built from a TypeToken for List<ChannelSetting>, so every element passes through whichever
     * adapter Gson holds for ChannelSetting.
     */
    private volatile TypeAdapter<List<ChannelSetting>> list_channelsetting_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * Needed because Gson returns TypeAdapter<?> for a parameterized TypeToken, and the code casts
     * it to TypeAdapter<List<ChannelSetting>>.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter jsonWriter, ChannelSettingsGroup object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("title");
      if (object.title() == null) {
        jsonWriter.nullValue();
      } else {
        // title and description share this one cached String adapter. Whichever branch runs first
        // fills it.
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.title());
      }
      jsonWriter.name("description");
      if (object.description() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.description());
      }
      jsonWriter.name("settings");
      if (object.settings() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<ChannelSetting>> list_channelsetting_adapter = this.list_channelsetting_adapter;
        if (list_channelsetting_adapter == null) {
          // getParameterized keeps the element type at runtime. Asking for plain List.class would
          // lose it, and elements would not be handled as ChannelSetting.
          this.list_channelsetting_adapter = list_channelsetting_adapter = (TypeAdapter<List<ChannelSetting>>) gson.getAdapter(TypeToken.getParameterized(List.class, ChannelSetting.class));
        }
        list_channelsetting_adapter.write(jsonWriter, object.settings());
      }
      jsonWriter.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public ChannelSettingsGroup read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null yields a null group rather than an empty one.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      ChannelSettingsGroup.Builder builder = ChannelSettingsGroup.builder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A key whose value is null is consumed and left unset, so {"settings":null} reads like a
        // group with no settings key.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "title": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            builder.setTitle(string_adapter.read(jsonReader));
            break;
          }
          case "description": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            builder.setDescription(string_adapter.read(jsonReader));
            break;
          }
          case "settings": {
            TypeAdapter<List<ChannelSetting>> list_channelsetting_adapter = this.list_channelsetting_adapter;
            if (list_channelsetting_adapter == null) {
              this.list_channelsetting_adapter = list_channelsetting_adapter = (TypeAdapter<List<ChannelSetting>>) gson.getAdapter(TypeToken.getParameterized(List.class, ChannelSetting.class));
            }
            // The list adapter consumes the whole JSON array and calls the ChannelSetting adapter
            // once per element. An empty array gives an empty list, not null.
            builder.setSettings(list_channelsetting_adapter.read(jsonReader));
            break;
          }
          // Unknown keys are skipped together with their entire value, nested structures included.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Returns whatever the builder produces once all keys have been consumed and the object is
      // closed.
      return builder.build();
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "ChannelSettingsGroup" + ")";
    }
  }
}
