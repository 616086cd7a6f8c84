/*
 * Converts Push values to and from JSON objects with the keys push_id and uri through a Gson
 * TypeAdapter. write emits both keys each time and gives a missing value an explicit null. read
 * accepts the keys in any order, ignores unknown ones and builds the Push once the object closes.
 * Both directions share one String adapter that is fetched on first use.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_Push extends $AutoValue_Push {

  AutoValue_Push(
      String pushId,
      String uri) {
    super(pushId, uri);
  }

  static final class GsonTypeAdapter extends TypeAdapter<Push> {
    private final Gson gson;
    /**
     * Fetched from gson on first use and then cached. It is volatile so other threads see the
     * stored adapter, and a race between threads only makes the lookup run twice.
     */
    private volatile TypeAdapter<String> string_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, Push object) throws IOException {
      // A null Push becomes JSON null rather than an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("push_id");
      if (object.pushId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.pushId());
      }
      jsonWriter.name("uri");
      if (object.uri() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.uri());
      }
      jsonWriter.endObject();
    }

    @Override
    public Push read(JsonReader jsonReader) throws IOException {
      // A JSON null where the object should be yields a null Push instead of failing in
      // beginObject.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String pushId__ = null;
      String uri__ = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed and skipped, so that field stays null just as if its key were
        // absent. A repeated key overwrites the earlier value.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "push_id": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            pushId__ = string_adapter.read(jsonReader);
            break;
          }
          case "uri": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            uri__ = string_adapter.read(jsonReader);
            break;
          }
          default: {
            // An unknown key is skipped along with its whole value, nested objects or arrays
            // included, so extra fields do not break parsing.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // The Push is built only after endObject, so it holds the last value read for each key.
      return new AutoValue_Push(pushId__, uri__);
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "Push" + ")";
    }
  }
}
