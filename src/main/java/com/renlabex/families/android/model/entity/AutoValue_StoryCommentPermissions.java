/*
 * Reads and writes StoryCommentPermissions as a JSON object with two nullable Boolean keys, delete
 * and edit, using Gson streaming. Both keys share one lazily cached Boolean adapter from the Gson
 * given to the constructor. Read builds a new AutoValue_StoryCommentPermissions, with null for any
 * key that is absent or null.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_StoryCommentPermissions extends $AutoValue_StoryCommentPermissions {

  AutoValue_StoryCommentPermissions(
      Boolean delete,
      Boolean edit) {
    // Both parameters are Boolean, so the call in read must keep the order delete, then edit.
    super(delete, edit);
  }

  static final class GsonTypeAdapter extends TypeAdapter<StoryCommentPermissions> {
    private final Gson gson;
    /**
     * Fetched on first use and reused for both keys in both directions; a race between first uses
     * only repeats the lookup.
     */
    private volatile TypeAdapter<Boolean> boolean_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, StoryCommentPermissions object) throws IOException {
      // A null permissions object is written as a JSON null literal rather than an object with two
      // null keys.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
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
      jsonWriter.name("edit");
      if (object.edit() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
        if (boolean_adapter == null) {
          this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
        }
        boolean_adapter.write(jsonWriter, object.edit());
      }
      jsonWriter.endObject();
    }

    @Override
    public StoryCommentPermissions read(JsonReader jsonReader) throws IOException {
      // A JSON null for the whole object yields a null result, mirroring write.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      Boolean delete__ = null;
      Boolean edit__ = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Explicit nulls are skipped, so {"delete":true,"edit":null} gives delete true and edit
        // null.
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
            delete__ = boolean_adapter.read(jsonReader);
            break;
          }
          case "edit": {
            TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
            if (boolean_adapter == null) {
              this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
            }
            edit__ = boolean_adapter.read(jsonReader);
            break;
          }
          // Any other key is skipped together with its value, so {"delete":false,"share":true}
          // gives delete false and edit null.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_StoryCommentPermissions(delete__, edit__);
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "StoryCommentPermissions" + ")";
    }
  }
}
