/*
 * Converts UserPermissions values, two nullable Boolean flags named delete and resend, to and from
 * JSON objects through Gson. The outer class forwards both flags to its superclass. The nested
 * adapter writes both keys in a fixed order and reads them in any order into a
 * UserPermissions.Builder. It uses one lazily cached Boolean delegate for both flags.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_UserPermissions extends $$AutoValue_UserPermissions {

  $AutoValue_UserPermissions(
      Boolean delete,
      Boolean resend) {
    super(delete, resend);
  }

  static final class GsonTypeAdapter extends TypeAdapter<UserPermissions> {
    private final Gson gson;
    /**
     * Serves both delete and resend, so whichever flag is handled first fills the cache for the
     * other.
     */
    private volatile TypeAdapter<Boolean> boolean_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, UserPermissions object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("delete");
      // Because the flags are Boolean objects, null is a third state apart from true and false,
      // and it is written as JSON null rather than false.
      if (object.delete() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
        if (boolean_adapter == null) {
          this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
        }
        boolean_adapter.write(jsonWriter, object.delete());
      }
      jsonWriter.name("resend");
      if (object.resend() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
        if (boolean_adapter == null) {
          this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
        }
        boolean_adapter.write(jsonWriter, object.resend());
      }
      jsonWriter.endObject();
    }

    @Override
    public UserPermissions read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // A flag missing from the JSON is never set on the builder, so its final value depends on
      // build(), not on a default of false chosen here.
      UserPermissions.Builder builder = UserPermissions.builder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null for a flag is consumed and skipped, so {"delete": null} is read the same as
        // omitting delete.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "delete": {
            TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
            if (boolean_adapter == null) {
              this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
            }
            // A JSON true or false becomes Boolean.TRUE or Boolean.FALSE through Gson's Boolean
            // adapter.
            builder.setDelete(boolean_adapter.read(jsonReader));
            break;
          }
          case "resend": {
            TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
            if (boolean_adapter == null) {
              this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
            }
            builder.setResend(boolean_adapter.read(jsonReader));
            break;
          }
          default: {
            // Unknown keys are skipped whole, so permissions added to the payload later do not
            // stop these two from being read.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return builder.build();
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "UserPermissions" + ")";
    }
  }
}
