/*
 * Converts NoteNotification values to and from a JSON object with the string keys "action",
 * "note_id" and "comment_id". The outer abstract class only hands its three values to its
 * superclass. The nested GsonTypeAdapter writes the keys in that fixed order. When reading, it
 * collects them into three locals in any order before passing them to the
 * AutoValue_NoteNotification constructor. All three fields share one String adapter fetched lazily
 * from the Gson instance.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_NoteNotification extends $$AutoValue_NoteNotification {
  $AutoValue_NoteNotification(
      String action,
      String noteId,
      String commentId) {
    super(action, noteId, commentId);
  }

  static final class GsonTypeAdapter extends TypeAdapter<NoteNotification> {
    private final Gson gson;
    /**
     * Lazily filled and volatile. Concurrent first uses may both call gson.getAdapter before one
     * of them stores the result.
     */
    private volatile TypeAdapter<String> string_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, NoteNotification object) throws IOException {
      // A null notification is written as a bare JSON null, matching read's null result for that
      // token.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("action");
      if (object.action() == null) {
        jsonWriter.nullValue();
      } else {
        // Copying the volatile field into a local keeps the null check and the later write on one
        // adapter reference.
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          string_adapter = gson.getAdapter(String.class);
          this.string_adapter = string_adapter;
        }
        string_adapter.write(jsonWriter, object.action());
      }
      jsonWriter.name("note_id");
      if (object.noteId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          string_adapter = gson.getAdapter(String.class);
          this.string_adapter = string_adapter;
        }
        string_adapter.write(jsonWriter, object.noteId());
      }
      jsonWriter.name("comment_id");
      // A null commentId goes out as JSON null, and the writer's serializeNulls setting decides
      // whether the key survives.
      if (object.commentId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          string_adapter = gson.getAdapter(String.class);
          this.string_adapter = string_adapter;
        }
        string_adapter.write(jsonWriter, object.commentId());
      }
      jsonWriter.endObject();
    }

    @Override
    public NoteNotification read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String action = null;
      String noteId = null;
      String commentId = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are consumed and skipped, so the local stays null. For example,
        // {"action":"a","note_id":"n1","comment_id":null} yields commentId null exactly as if the
        // key were absent.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // A key seen twice overwrites the earlier value, so the last non-null one wins.
        switch (_name) {
          case "action": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              string_adapter = gson.getAdapter(String.class);
              this.string_adapter = string_adapter;
            }
            action = string_adapter.read(jsonReader);
            break;
          }
          case "note_id": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              string_adapter = gson.getAdapter(String.class);
              this.string_adapter = string_adapter;
            }
            noteId = string_adapter.read(jsonReader);
            break;
          }
          case "comment_id": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              string_adapter = gson.getAdapter(String.class);
              this.string_adapter = string_adapter;
            }
            commentId = string_adapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Missing keys reach the constructor as null.
      return new AutoValue_NoteNotification(
          action,
          noteId,
          commentId);
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "NoteNotification" + ")";
    }
  }
}
