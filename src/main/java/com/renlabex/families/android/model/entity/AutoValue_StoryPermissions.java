/*
 * Maps a StoryPermissions value to and from a JSON object with the keys "delete", "like", "edit"
 * and "comment". The first three are boxed Booleans that share one cached Boolean adapter, so each
 * can be true, false or null. "comment" is a nested StoryCanCommentPermissions handled by its own
 * adapter from gson. Both adapters are fetched lazily from the Gson passed to GsonTypeAdapter and
 * stored in volatile fields that write and read share. read builds the result through the
 * constructor, which hands all four values to $AutoValue_StoryPermissions.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_StoryPermissions extends $AutoValue_StoryPermissions {

  AutoValue_StoryPermissions(
      Boolean delete,
      Boolean like,
      Boolean edit,
      StoryCanCommentPermissions comment) {
    super(delete, like, edit, comment);
  }

  static final class GsonTypeAdapter extends TypeAdapter<StoryPermissions> {
    private final Gson gson;
    /**
     * One adapter serves delete, like and edit. Whichever of write or read needs it first stores
     * it here.
     */
    private volatile TypeAdapter<Boolean> boolean_adapter;
    private volatile TypeAdapter<StoryCanCommentPermissions> storycancommentpermissions_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, StoryPermissions object) throws IOException {
      // A null object is written as JSON null, the counterpart of read returning null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("delete");
      // A null Boolean is written as JSON null, not false, so the three-way value survives a round
      // trip through read.
      if (object.delete() == null) {
        jsonWriter.nullValue();
      } else {
        // The volatile field is copied to a local, which keeps the null check and the write on one
        // reference. Concurrent first calls may both fetch an adapter, and the last store wins.
        TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
        if (boolean_adapter == null) {
          this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
        }
        boolean_adapter.write(jsonWriter, object.delete());
      }
      jsonWriter.name("like");
      if (object.like() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
        if (boolean_adapter == null) {
          this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
        }
        boolean_adapter.write(jsonWriter, object.like());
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
      // The nested value is passed whole to the adapter gson supplies for
      // StoryCanCommentPermissions, so its inner key names are decided there.
      jsonWriter.name("comment");
      if (object.comment() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<StoryCanCommentPermissions> storycancommentpermissions_adapter = this.storycancommentpermissions_adapter;
        if (storycancommentpermissions_adapter == null) {
          this.storycancommentpermissions_adapter = storycancommentpermissions_adapter = gson.getAdapter(StoryCanCommentPermissions.class);
        }
        storycancommentpermissions_adapter.write(jsonWriter, object.comment());
      }
      jsonWriter.endObject();
    }

    @Override
    public StoryPermissions read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      Boolean delete__ = null;
      Boolean like__ = null;
      Boolean edit__ = null;
      StoryCanCommentPermissions comment__ = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null for any key is consumed and ignored, leaving that local null, the same as an
        // absent key.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "delete": {
            // The same cached Boolean adapter is reused for each of the three Boolean keys.
            TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
            if (boolean_adapter == null) {
              this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
            }
            delete__ = boolean_adapter.read(jsonReader);
            break;
          }
          case "like": {
            TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
            if (boolean_adapter == null) {
              this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
            }
            like__ = boolean_adapter.read(jsonReader);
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
          case "comment": {
            TypeAdapter<StoryCanCommentPermissions> storycancommentpermissions_adapter = this.storycancommentpermissions_adapter;
            if (storycancommentpermissions_adapter == null) {
              this.storycancommentpermissions_adapter = storycancommentpermissions_adapter = gson.getAdapter(StoryCanCommentPermissions.class);
            }
            comment__ = storycancommentpermissions_adapter.read(jsonReader);
            break;
          }
          // Unknown keys are skipped together with their full value, so extra fields do not stop
          // parsing.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Keys that are missing stay null. For example, {"like": true} yields delete null, like
      // true, edit null and comment null.
      return new AutoValue_StoryPermissions(delete__, like__, edit__, comment__);
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "StoryPermissions" + ")";
    }
  }
}
