/*
 * Converts UserDescriptor values, which carry only an id, to and from JSON objects through Gson.
 * Unlike the sibling adapters, reading collects the id into a local variable and passes it
 * straight to the AutoValue_UserDescriptor constructor. No builder is used.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_UserDescriptor extends $$AutoValue_UserDescriptor {

  $AutoValue_UserDescriptor(
      String id) {
    super(id);
  }

  static final class GsonTypeAdapter extends TypeAdapter<UserDescriptor> {
    private final Gson gson;
    /**
     * Cached lazily on the first id written or read; volatile makes the stored delegate visible
     * across threads.
     */
    private volatile TypeAdapter<String> string_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, UserDescriptor object) throws IOException {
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
      jsonWriter.endObject();
    }

    @Override
    public UserDescriptor read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Starts as null, so a missing id or an explicit null id reaches the constructor as null.
      String id__ = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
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
            // If the key repeats, each occurrence overwrites this local, so the last id in the
            // object is used.
            id__ = string_adapter.read(jsonReader);
            break;
          }
          default: {
            // Any other key is skipped with its full value, so descriptors embedded in larger
            // payloads still parse.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_UserDescriptor(id__);
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "UserDescriptor" + ")";
    }
  }
}
