/*
 * Converts UserPurchases values, which hold a nullable list of artwork strings, to and from JSON
 * objects keyed by artwork. The outer class forwards the list to its superclass. The nested
 * adapter writes and reads that single key, and collects read values into a UserPurchases.Builder.
 * It caches a List-of-String delegate fetched lazily from the shared Gson instance.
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

abstract class $AutoValue_UserPurchases extends $$AutoValue_UserPurchases {

  $AutoValue_UserPurchases(
      List<String> artwork) {
    super(artwork);
  }

  static final class GsonTypeAdapter extends TypeAdapter<UserPurchases> {
    private final Gson gson;
    /**
     * Filled the first time artwork is written or read; volatile makes the cached delegate visible
     * across threads.
     */
    private volatile TypeAdapter<List<String>> list_string_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter jsonWriter, UserPurchases object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("artwork");
      if (object.artwork() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<String>> list_string_adapter = this.list_string_adapter;
        if (list_string_adapter == null) {
          // The wildcard TypeToken from getParameterized needs this unchecked cast; the
          // List-of-String token makes Gson write each element as a JSON string.
          this.list_string_adapter = list_string_adapter = (TypeAdapter<List<String>>) gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
        }
        list_string_adapter.write(jsonWriter, object.artwork());
      }
      jsonWriter.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public UserPurchases read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      UserPurchases.Builder builder = UserPurchases.builder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null for artwork is skipped and leaves the property unset, while an empty array
        // [] is read as an empty list; the two cases stay distinct.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "artwork": {
            TypeAdapter<List<String>> list_string_adapter = this.list_string_adapter;
            if (list_string_adapter == null) {
              this.list_string_adapter = list_string_adapter = (TypeAdapter<List<String>>) gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
            }
            builder.setArtwork(list_string_adapter.read(jsonReader));
            break;
          }
          default: {
            // Any key other than artwork is skipped along with its whole value.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return builder.build();
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "UserPurchases" + ")";
    }
  }
}
