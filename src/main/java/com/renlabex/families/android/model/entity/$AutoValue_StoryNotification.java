/*
 * Maps a story notification, made of four string properties, to and from a JSON object with the
 * keys centre_id, story_id, comment_id and action. The abstract class forwards the values to its
 * superclass, and the nested adapter handles JSON. write emits the keys in that fixed order. read
 * accepts them in any order, holds them in locals and passes all four to the
 * AutoValue_StoryNotification constructor. A single String adapter, fetched lazily from the shared
 * Gson instance, covers every field.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_StoryNotification extends $$AutoValue_StoryNotification {

  $AutoValue_StoryNotification(
      String centreId,
      String storyId,
      String commentId,
      String action) {
    super(centreId, storyId, commentId, action);
  }

  static final class GsonTypeAdapter extends TypeAdapter<StoryNotification> {
    private final Gson gson;
    /**
     * Shared by all four properties in both directions; it stays null until the first non-null
     * string is written or read.
     */
    private volatile TypeAdapter<String> string_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, StoryNotification object) throws IOException {
      // A null notification is written as a JSON null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Keys are the snake_case forms of the property names, e.g. centreId becomes centre_id; read
      // matches on the same spellings.
      jsonWriter.name("centre_id");
      // A null property is written as an explicit null; with serializeNulls off, the writer drops
      // the key as well.
      if (object.centreId() == null) {
        jsonWriter.nullValue();
      } else {
        // The volatile field is read once into a local; concurrent first calls may each fetch the
        // adapter and store it.
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.centreId());
      }
      jsonWriter.name("story_id");
      if (object.storyId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.storyId());
      }
      jsonWriter.name("comment_id");
      if (object.commentId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.commentId());
      }
      jsonWriter.name("action");
      if (object.action() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.action());
      }
      jsonWriter.endObject();
    }

    @Override
    public StoryNotification read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null returns null instead of a notification.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Every property starts as null, so any key that is missing from the object reaches the
      // constructor as null.
      String centreId__ = null;
      String storyId__ = null;
      String commentId__ = null;
      String action__ = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A member set to JSON null is consumed and skipped, which has the same effect as leaving
        // the key out.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // A repeated key overwrites the earlier one, e.g. {"action":"a","action":"b"} leaves
        // action__ = "b".
        switch (_name) {
          case "centre_id": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            centreId__ = string_adapter.read(jsonReader);
            break;
          }
          case "story_id": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            storyId__ = string_adapter.read(jsonReader);
            break;
          }
          case "comment_id": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            commentId__ = string_adapter.read(jsonReader);
            break;
          }
          case "action": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            action__ = string_adapter.read(jsonReader);
            break;
          }
          default: {
            // Unknown keys are skipped together with their full value.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Null properties are passed through unchanged; any checks on them belong to the constructor
      // chain.
      return new AutoValue_StoryNotification(centreId__, storyId__, commentId__, action__);
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "StoryNotification" + ")";
    }
  }
}
