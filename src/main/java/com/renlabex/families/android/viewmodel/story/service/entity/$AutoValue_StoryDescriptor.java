/*
 * Converts StoryDescriptor values to and from a JSON object with "id" and "type" string members,
 * using Gson's streaming API. The abstract class passes both values up to its parent constructor.
 * The nested adapter writes both names, using JSON null for absent values. On reading it fills
 * whichever members appear, in any order, and then builds the concrete AutoValue_StoryDescriptor.
 * Both fields share one String adapter, fetched from Gson on first use.
 */
package com.renlabex.families.android.viewmodel.story.service.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_StoryDescriptor extends $$AutoValue_StoryDescriptor {
  $AutoValue_StoryDescriptor(
      String id,
      String type) {
    super(id, type);
  }

  static final class GsonTypeAdapter extends TypeAdapter<StoryDescriptor> {
    /**
     * Shared by id and type. It is set lazily from the Gson instance and is volatile so other
     * threads see the cached adapter.
     */
    private volatile TypeAdapter<String> stringAdapter;

    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override public void write(JsonWriter writer, StoryDescriptor object) throws IOException {
      if (object == null) {
        writer.nullValue();
        return;
      }
      writer.beginObject();
      writer.name("id");
      if (object.id() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<String> newStringAdapter = this.stringAdapter;
        if (newStringAdapter == null) {
          newStringAdapter = this.gson.getAdapter(String.class);
          this.stringAdapter = newStringAdapter;
        }
        newStringAdapter.write(writer, object.id());
      }
      // A null type is written as JSON null. Whether the key still appears in the output depends
      // on the writer's serializeNulls setting.
      writer.name("type");
      if (object.type() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<String> newStringAdapter = this.stringAdapter;
        if (newStringAdapter == null) {
          newStringAdapter = this.gson.getAdapter(String.class);
          this.stringAdapter = newStringAdapter;
        }
        newStringAdapter.write(writer, object.type());
      }
      writer.endObject();
    }

    @Override public StoryDescriptor read(JsonReader reader) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      reader.beginObject();
      String id = null;
      String type = null;
      while (reader.hasNext()) {
        String _name = reader.nextName();
        // Null member values are consumed and skipped, which leaves the matching local at null.
        if (reader.peek() == JsonToken.NULL) {
          reader.nextNull();
          continue;
        }
        switch (_name) {
          case "id": {
            TypeAdapter<String> newStringAdapter = this.stringAdapter;
            if (newStringAdapter == null) {
              newStringAdapter = this.gson.getAdapter(String.class);
              this.stringAdapter = newStringAdapter;
            }
            id = newStringAdapter.read(reader);
            break;
          }
          // Uses the same cached String adapter as "id", so whichever key comes first triggers the
          // lookup.
          case "type": {
            TypeAdapter<String> newStringAdapter = this.stringAdapter;
            if (newStringAdapter == null) {
              newStringAdapter = this.gson.getAdapter(String.class);
              this.stringAdapter = newStringAdapter;
            }
            type = newStringAdapter.read(reader);
            break;
          }
          // Any other key is skipped along with its whole value, nested objects included.
          default: {
            reader.skipValue();
          }
        }
      }
      reader.endObject();
      // Keys may arrive in any order. A repeated key keeps its last value, so
      // {"type":"a","type":"b"} yields type "b".
      return new AutoValue_StoryDescriptor(id, type);
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "StoryDescriptor" + ")";
    }
  }

}
