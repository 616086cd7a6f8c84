/*
 * Converts MomentPermissions values to and from a JSON object of five Boolean flags under the keys
 * "edit", "delete", "react_text", "react_media" and "react_sticker". The outer abstract class only
 * passes the five values up to its superclass in that order. The nested GsonTypeAdapter writes
 * every flag in that fixed order. When reading, it feeds each non-null flag into a
 * MomentPermissions builder and builds the result once the object ends. All five flags share one
 * lazily fetched Boolean adapter.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_MomentPermissions extends $$AutoValue_MomentPermissions {
  $AutoValue_MomentPermissions(
      Boolean edit,
      Boolean delete,
      Boolean reactText,
      Boolean reactMedia,
      Boolean reactSticker) {
    super(edit, delete, reactText, reactMedia, reactSticker);
  }

  static final class GsonTypeAdapter extends TypeAdapter<MomentPermissions> {
    private final Gson gson;
    /**
     * Null until the first non-null flag is written or read. It is volatile so a stored adapter is
     * seen across threads, while a race may fetch it twice.
     */
    private volatile TypeAdapter<Boolean> boolean__adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, MomentPermissions object) throws IOException {
      // A null permissions object is written as JSON null, which read maps back to null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("edit");
      // Each flag is tri-state: true, false or null. A null flag is emitted as JSON null and is
      // kept or dropped according to the writer's serializeNulls setting.
      if (object.edit() == null) {
        jsonWriter.nullValue();
      } else {
        // Reading the volatile field into a local once means the null check and the write use the
        // same adapter.
        TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
        if (boolean__adapter == null) {
          boolean__adapter = gson.getAdapter(Boolean.class);
          this.boolean__adapter = boolean__adapter;
        }
        boolean__adapter.write(jsonWriter, object.edit());
      }
      jsonWriter.name("delete");
      if (object.delete() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
        if (boolean__adapter == null) {
          boolean__adapter = gson.getAdapter(Boolean.class);
          this.boolean__adapter = boolean__adapter;
        }
        boolean__adapter.write(jsonWriter, object.delete());
      }
      jsonWriter.name("react_text");
      if (object.reactText() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
        if (boolean__adapter == null) {
          boolean__adapter = gson.getAdapter(Boolean.class);
          this.boolean__adapter = boolean__adapter;
        }
        boolean__adapter.write(jsonWriter, object.reactText());
      }
      jsonWriter.name("react_media");
      if (object.reactMedia() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
        if (boolean__adapter == null) {
          boolean__adapter = gson.getAdapter(Boolean.class);
          this.boolean__adapter = boolean__adapter;
        }
        boolean__adapter.write(jsonWriter, object.reactMedia());
      }
      jsonWriter.name("react_sticker");
      if (object.reactSticker() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
        if (boolean__adapter == null) {
          boolean__adapter = gson.getAdapter(Boolean.class);
          this.boolean__adapter = boolean__adapter;
        }
        boolean__adapter.write(jsonWriter, object.reactSticker());
      }
      jsonWriter.endObject();
    }

    @Override
    public MomentPermissions read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Values go into a builder rather than into locals, so a flag never set here is left to
      // whatever the builder holds when build is called.
      MomentPermissions.Builder builder = MomentPermissions.builder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null is consumed without calling a setter. For
        // {"edit":true,"delete":null,"react_text":false}, only setEdit(true) and
        // setReactText(false) run, and delete, react_media and react_sticker are never set.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "edit": {
            TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
            if (boolean__adapter == null) {
              boolean__adapter = gson.getAdapter(Boolean.class);
              this.boolean__adapter = boolean__adapter;
            }
            // If a key repeats, each occurrence calls the setter again, so the last non-null value
            // wins.
            builder.setEdit(boolean__adapter.read(jsonReader));
            break;
          }
          case "delete": {
            TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
            if (boolean__adapter == null) {
              boolean__adapter = gson.getAdapter(Boolean.class);
              this.boolean__adapter = boolean__adapter;
            }
            builder.setDelete(boolean__adapter.read(jsonReader));
            break;
          }
          case "react_text": {
            TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
            if (boolean__adapter == null) {
              boolean__adapter = gson.getAdapter(Boolean.class);
              this.boolean__adapter = boolean__adapter;
            }
            builder.setReactText(boolean__adapter.read(jsonReader));
            break;
          }
          case "react_media": {
            TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
            if (boolean__adapter == null) {
              boolean__adapter = gson.getAdapter(Boolean.class);
              this.boolean__adapter = boolean__adapter;
            }
            builder.setReactMedia(boolean__adapter.read(jsonReader));
            break;
          }
          case "react_sticker": {
            TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
            if (boolean__adapter == null) {
              boolean__adapter = gson.getAdapter(Boolean.class);
              this.boolean__adapter = boolean__adapter;
            }
            builder.setReactSticker(boolean__adapter.read(jsonReader));
            break;
          }
          default: {
            // Unknown keys are skipped together with their whole value, nested structures
            // included, so extra fields in the input are tolerated.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Consuming the closing brace before building leaves the reader just after this object for
      // whatever reads next.
      return builder.build();
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "MomentPermissions" + ")";
    }
  }
}
