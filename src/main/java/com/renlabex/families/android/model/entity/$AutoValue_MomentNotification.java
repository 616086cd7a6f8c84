/*
 * Converts MomentNotification values to and from a JSON object whose keys "action", "moment_id"
 * and "reaction_id" all hold strings. The outer abstract class only passes its three values up to
 * its superclass. The nested GsonTypeAdapter writes each field in that fixed key order and reads
 * the fields in any order into an AutoValue_MomentNotification. A single String adapter, fetched
 * lazily from the Gson instance, serves all three fields in both directions.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_MomentNotification extends $$AutoValue_MomentNotification {
  $AutoValue_MomentNotification(
      String action,
      String momentId,
      String reactionId) {
    super(action, momentId, reactionId);
  }

  static final class GsonTypeAdapter extends TypeAdapter<MomentNotification> {
    private final Gson gson;
    /**
     * Starts null and is filled on first use. It is volatile so other threads see the stored
     * adapter, though two threads racing can each look it up before one of them stores it.
     */
    private volatile TypeAdapter<String> string_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, MomentNotification object) throws IOException {
      // A null notification becomes a bare JSON null, the same token that read turns back into
      // null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("action");
      // A null field is written as JSON null. The writer's serializeNulls setting decides whether
      // that name-value pair is kept.
      if (object.action() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          string_adapter = gson.getAdapter(String.class);
          this.string_adapter = string_adapter;
        }
        string_adapter.write(jsonWriter, object.action());
      }
      jsonWriter.name("moment_id");
      if (object.momentId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          string_adapter = gson.getAdapter(String.class);
          this.string_adapter = string_adapter;
        }
        string_adapter.write(jsonWriter, object.momentId());
      }
      jsonWriter.name("reaction_id");
      if (object.reactionId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          string_adapter = gson.getAdapter(String.class);
          this.string_adapter = string_adapter;
        }
        string_adapter.write(jsonWriter, object.reactionId());
      }
      jsonWriter.endObject();
    }

    @Override
    public MomentNotification read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String action = null;
      String momentId = null;
      String reactionId = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed and the key ignored, so the field stays null. For example,
        // {"action":"like","moment_id":null,"x":3} yields action "like" with momentId and
        // reactionId null, and the default branch drops "x". A repeated key keeps its last
        // non-null value.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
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
          case "moment_id": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              string_adapter = gson.getAdapter(String.class);
              this.string_adapter = string_adapter;
            }
            momentId = string_adapter.read(jsonReader);
            break;
          }
          case "reaction_id": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              string_adapter = gson.getAdapter(String.class);
              this.string_adapter = string_adapter;
            }
            reactionId = string_adapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Keys absent from the input reach the constructor as null.
      return new AutoValue_MomentNotification(
          action,
          momentId,
          reactionId);
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "MomentNotification" + ")";
    }
  }
}
