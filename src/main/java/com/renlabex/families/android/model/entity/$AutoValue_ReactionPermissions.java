/*
 * Converts ReactionPermissions to and from a JSON object with the Boolean keys edit and delete.
 * One Boolean adapter from the Gson instance is shared by both keys in both directions. read fills
 * a ReactionPermissions.Builder and calls build(). The outer class passes edit and delete to the
 * $$AutoValue_ReactionPermissions superclass.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_ReactionPermissions extends $$AutoValue_ReactionPermissions {

  $AutoValue_ReactionPermissions(
      Boolean edit,
      Boolean delete) {
    super(edit, delete);
  }

  static final class GsonTypeAdapter extends TypeAdapter<ReactionPermissions> {
    private final Gson gson;
    /**
     * Lazily set on first use by write or read. It is volatile, so a race can at most fetch it
     * twice, with the last store kept.
     */
    private volatile TypeAdapter<Boolean> boolean_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, ReactionPermissions object) throws IOException {
      // A null permissions object becomes a bare JSON null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // edit is always written before delete. A null Boolean writes null and not false.
      jsonWriter.name("edit");
      if (object.edit() == null) {
        jsonWriter.nullValue();
      } else {
        // The volatile field is copied into a local, so it is read once for the check and the
        // write.
        TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
        if (boolean_adapter == null) {
          this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
        }
        boolean_adapter.write(jsonWriter, object.edit());
      }
      jsonWriter.name("delete");
      if (object.delete() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
        if (boolean_adapter == null) {
          this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
        }
        boolean_adapter.write(jsonWriter, object.delete());
      }
      jsonWriter.endObject();
    }

    @Override
    public ReactionPermissions read(JsonReader jsonReader) throws IOException {
      // A JSON null token returns null before any builder exists.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Values go into a builder, so a missing key simply leaves its setter uncalled.
      ReactionPermissions.Builder builder = ReactionPermissions.builder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // "edit": null is skipped, so the builder never sees it. A false value is not null and is
        // passed on.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "edit": {
            TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
            if (boolean_adapter == null) {
              this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
            }
            builder.setEdit(boolean_adapter.read(jsonReader));
            break;
          }
          case "delete": {
            TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
            if (boolean_adapter == null) {
              this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
            }
            // The Boolean adapter reads JSON true or false. A duplicate delete key calls setDelete
            // again with the later value.
            builder.setDelete(boolean_adapter.read(jsonReader));
            break;
          }
          // Keys other than edit and delete have their values skipped whole.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // build() gets only the keys that arrived with non-null values.
      return builder.build();
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "ReactionPermissions" + ")";
    }
  }
}
