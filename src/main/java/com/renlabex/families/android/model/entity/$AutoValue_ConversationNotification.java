/*
 * Converts ConversationNotification to and from a JSON object keyed "action", "post_id",
 * "channel_id", "item_id" and "comment_id". These are the same names and types as the
 * CommunityPostNotification adapter, so JSON from either reads into the other field for field. One
 * String delegate, fetched lazily from the supplied Gson, handles every key. write walks the
 * accessors in a fixed order. read fills five locals in any order and hands them to the
 * AutoValue_ConversationNotification constructor.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_ConversationNotification extends $$AutoValue_ConversationNotification {
  $AutoValue_ConversationNotification(final String action, final String postId,
      final String channelId, final String itemId,
      final String commentId) {
    super(action, postId, channelId, itemId, commentId);
  }

  static final class GsonTypeAdapter extends TypeAdapter<ConversationNotification> {
    private final Gson gson;

    /**
     * Holds the shared String adapter once fetched; volatile makes a reference stored by one
     * thread visible to others.
     */
    private volatile TypeAdapter<String> stringAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter jsonWriter, ConversationNotification object) throws IOException {
      // A null notification is written as a bare JSON null rather than an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("action");
      // A null property still writes its key with a JSON null, so {"action":null,...} keeps all
      // five names.
      if (object.action() == null) {
        jsonWriter.nullValue();
      } else {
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
        // The cache check repeats in each block because earlier blocks are skipped whenever their
        // property is null.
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
    public ConversationNotification read(JsonReader jsonReader) throws IOException {
      // Reading a bare JSON null returns null, matching what write produces for a null object.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Locals default to null, so any key absent from the input, such as comment_id in
      // {"post_id":"7"}, is passed on as null.
      String action = null;
      String postId = null;
      String channelId = null;
      String itemId = null;
      String commentId = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Explicit nulls are consumed here so no setter-like assignment runs; the local stays
        // null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Matching is by exact string, in any order the input uses; a repeated key overwrites the
        // earlier value.
        switch (_name) {
          case "action": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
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
            // Skipping the unknown value in full keeps the reader positioned on the next name or
            // the closing brace.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // The argument order must match the constructor; all five are String, so a mix-up would
      // compile and silently swap fields.
      return new AutoValue_ConversationNotification(action, postId, channelId, itemId, commentId);
    }

    @Override
    public String toString() {
      return "TypeAdapter(ConversationNotification)";
    }
  }
}
