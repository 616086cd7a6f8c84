/*
 * Converts UserAnnouncement values to and from JSON objects with keys id, type and takeover. The
 * outer abstract class only forwards its three constructor arguments to its superclass. Its nested
 * adapter writes the keys in a fixed order and reads them in any order into a
 * UserAnnouncement.Builder. It fetches a String delegate and a TakeoverAnnouncement delegate
 * lazily from the shared Gson instance and caches them.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_UserAnnouncement extends $$AutoValue_UserAnnouncement {

  $AutoValue_UserAnnouncement(
      String id,
      String type,
      TakeoverAnnouncement takeover) {
    super(id, type, takeover);
  }

  static final class GsonTypeAdapter extends TypeAdapter<UserAnnouncement> {
    private final Gson gson;
    /**
     * Shared by id and type, so whichever of them is handled first fills it for the other;
     * volatile makes the cached delegate visible across threads.
     */
    private volatile TypeAdapter<String> string_adapter;
    /**
     * The nested takeover object goes through whatever adapter Gson has for TakeoverAnnouncement,
     * looked up only the first time a takeover value is met.
     */
    private volatile TypeAdapter<TakeoverAnnouncement> takeoverannouncement_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, UserAnnouncement object) throws IOException {
      // A null announcement is written as JSON null, and read turns a JSON null back into a null
      // announcement.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("id");
      if (object.id() == null) {
        jsonWriter.nullValue();
      } else {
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
      jsonWriter.name("takeover");
      // A null takeover writes an explicit null for that key instead of dropping the key, subject
      // to the writer's serializeNulls setting.
      if (object.takeover() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<TakeoverAnnouncement> takeoverannouncement_adapter = this.takeoverannouncement_adapter;
        if (takeoverannouncement_adapter == null) {
          this.takeoverannouncement_adapter = takeoverannouncement_adapter = gson.getAdapter(TakeoverAnnouncement.class);
        }
        takeoverannouncement_adapter.write(jsonWriter, object.takeover());
      }
      jsonWriter.endObject();
    }

    @Override
    public UserAnnouncement read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Keys absent from the JSON leave the matching builder property unset, so build() decides
      // their outcome.
      UserAnnouncement.Builder builder = UserAnnouncement.builder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null member values are skipped, so an explicit null and a missing key give the same
        // result.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // A repeated key overwrites the earlier value, since its setter is simply called again.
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
          case "takeover": {
            TypeAdapter<TakeoverAnnouncement> takeoverannouncement_adapter = this.takeoverannouncement_adapter;
            if (takeoverannouncement_adapter == null) {
              this.takeoverannouncement_adapter = takeoverannouncement_adapter = gson.getAdapter(TakeoverAnnouncement.class);
            }
            builder.setTakeover(takeoverannouncement_adapter.read(jsonReader));
            break;
          }
          // Unknown keys have their whole value skipped, so extra fields in newer payloads do not
          // break parsing.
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
      return "TypeAdapter(" + "UserAnnouncement" + ")";
    }
  }
}
