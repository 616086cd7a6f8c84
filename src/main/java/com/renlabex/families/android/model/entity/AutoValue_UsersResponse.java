/*
 * Converts a UsersResponse to and from JSON with Gson. The JSON is an object with one key,
 * "users", whose array goes through a list-of-User adapter. The type adapter fetches that list
 * adapter from Gson on first use and then caches it. Unknown keys and null values are skipped when
 * reading.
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

final class AutoValue_UsersResponse extends $AutoValue_UsersResponse {

  AutoValue_UsersResponse(
      List<User> users) {
    super(users);
  }

  static final class GsonTypeAdapter extends TypeAdapter<UsersResponse> {
    /**
     * Source of nested adapters. It is asked lazily, so the list adapter is looked up only when a
     * users value is actually written or read.
     */
    private final Gson gson;
    /**
     * Cached list adapter, marked volatile so a value set by one thread is seen by others. A race
     * only means Gson is asked twice.
     */
    private volatile TypeAdapter<List<User>> list_user_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter jsonWriter, UsersResponse object) throws IOException {
      // A null response becomes JSON null rather than an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("users");
      // A null list is written as "users": null, so the key stays present.
      if (object.users() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<User>> list_user_adapter = this.list_user_adapter;
        if (list_user_adapter == null) {
          this.list_user_adapter = list_user_adapter = (TypeAdapter<List<User>>) gson.getAdapter(TypeToken.getParameterized(List.class, User.class));
        }
        list_user_adapter.write(jsonWriter, object.users());
      }
      jsonWriter.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public UsersResponse read(JsonReader jsonReader) throws IOException {
      // JSON null yields a null response, not an object with a null list.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      List<User> users__ = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value leaves users__ unset, so {"users": null} and {} both give a response with
        // null users.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "users": {
            TypeAdapter<List<User>> list_user_adapter = this.list_user_adapter;
            if (list_user_adapter == null) {
              this.list_user_adapter = list_user_adapter = (TypeAdapter<List<User>>) gson.getAdapter(TypeToken.getParameterized(List.class, User.class));
            }
            users__ = list_user_adapter.read(jsonReader);
            break;
          }
          default: {
            // Unknown keys are skipped, so extra fields in the JSON do not make parsing fail.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_UsersResponse(users__);
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "UsersResponse" + ")";
    }
  }
}
