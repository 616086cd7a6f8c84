/*
 * Converts CommunityPostNotification to and from a JSON object with five string keys: "action",
 * "post_id", "channel_id", "item_id" and "comment_id". All five share one String adapter, taken
 * from the Gson instance the first time it is needed. write emits the keys in that fixed order
 * through the accessors. read gathers them in any order into local variables and passes them
 * straight to the AutoValue_CommunityPostNotification constructor, with no builder. The outer
 * constructor passes the same five values, in the same order, to
 * $$AutoValue_CommunityPostNotification.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_CommunityPostNotification extends $$AutoValue_CommunityPostNotification {
  $AutoValue_CommunityPostNotification(final String action, final String postId,
      final String channelId, final String itemId,
      final String commentId) {
    super(action, postId, channelId, itemId, commentId);
  }

  static final class GsonTypeAdapter extends TypeAdapter<CommunityPostNotification> {
    private final Gson gson;

    /**
     * A single String delegate serves every key in both directions; it stays null until the first
     * non-null value is written or read.
     */
    private volatile TypeAdapter<String> stringAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter jsonWriter, CommunityPostNotification object) throws IOException {
      // A null notification becomes a bare JSON null, and read maps that back to null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Every key is written, with a JSON null for a null property, so the output always carries
      // all five names.
      jsonWriter.name("action");
      if (object.action() == null) {
        jsonWriter.nullValue();
      } else {
        // Copying the volatile field to a local reads it once per use; each block repeats the null
        // check because any earlier block may have been skipped on a null value.
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.action());
      }
      jsonWriter.name("post_id");
      if (object.postId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.postId());
      }
      jsonWriter.name("channel_id");
      if (object.channelId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.channelId());
      }
      jsonWriter.name("item_id");
      if (object.itemId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.itemId());
      }
      jsonWriter.name("comment_id");
      if (object.commentId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.commentId());
      }
      jsonWriter.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public CommunityPostNotification read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Each local starts null, so a key that is missing, null or unrecognised reaches the
      // constructor as null; {"action":"x"} yields four null ids.
      String action = null;
      String postId = null;
      String channelId = null;
      String itemId = null;
      String commentId = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed and the local left untouched, the same outcome as an absent
        // key.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Keys are matched exactly and case-sensitively, so "postId" falls through to default.
        switch (_name) {
          case "action": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            // If "action" appears twice, the later value overwrites the earlier one.
            action = stringAdapter.read(jsonReader);
            continue;
          }
          case "post_id": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            postId = stringAdapter.read(jsonReader);
            continue;
          }
          case "channel_id": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            channelId = stringAdapter.read(jsonReader);
            continue;
          }
          case "item_id": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            itemId = stringAdapter.read(jsonReader);
            continue;
          }
          case "comment_id": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            commentId = stringAdapter.read(jsonReader);
            continue;
          }
          default: {
            // The whole value is skipped, objects and arrays included, keeping the reader aligned
            // on the next name.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Arguments must follow the constructor's parameter order; since all five are String,
      // swapping two here would swap those fields without any type error.
      return new AutoValue_CommunityPostNotification(action, postId, channelId, itemId, commentId);
    }

    @Override
    public String toString() {
      return "TypeAdapter(CommunityPostNotification)";
    }
  }
}
