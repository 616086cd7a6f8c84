/*
 * Converts a value holding a list of StoryBlock to and from JSON through Gson. GsonTypeAdapter
 * writes an object with one "blocks" member and reads it back, skipping names it does not know.
 * The list adapter is fetched from the Gson instance on first use and kept in a volatile field,
 * which write and read share.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

final class AutoValue_HorizontalLayoutBlock extends $AutoValue_HorizontalLayoutBlock {

  AutoValue_HorizontalLayoutBlock(
      List<StoryBlock> blocks) {
    super(blocks);
  }

  /**
   * Gson calls write to serialize and read to deserialize. The Gson instance passed in is used to
   * look up the adapter for List<StoryBlock>.
   */
  static final class GsonTypeAdapter extends TypeAdapter<HorizontalLayoutBlock> {
    private final Gson gson;
    /**
     * Starts null and is filled on first use by either write or read. volatile makes the stored
     * reference visible to other threads that use this adapter.
     */
    private volatile TypeAdapter<List<StoryBlock>> list_storyblock_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter jsonWriter, HorizontalLayoutBlock object) throws IOException {
      // A null object becomes a JSON null rather than an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("blocks");
      // A null list is written as "blocks": null. read skips that null, so blocks__ comes back
      // null.
      if (object.blocks() == null) {
        jsonWriter.nullValue();
      } else {
        // The field is copied into a local so the null check and the write below use one
        // reference. It is fetched through TypeToken.getParameterized because List<StoryBlock>
        // cannot be named as a plain class literal.
        TypeAdapter<List<StoryBlock>> list_storyblock_adapter = this.list_storyblock_adapter;
        if (list_storyblock_adapter == null) {
          this.list_storyblock_adapter = list_storyblock_adapter = (TypeAdapter<List<StoryBlock>>) gson.getAdapter(TypeToken.getParameterized(List.class, StoryBlock.class));
        }
        list_storyblock_adapter.write(jsonWriter, object.blocks());
      }
      jsonWriter.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public HorizontalLayoutBlock read(JsonReader jsonReader) throws IOException {
      // A JSON null in place of the object yields a null result after consuming the token.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      List<StoryBlock> blocks__ = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null member value is consumed and ignored, so its variable keeps its default of null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "blocks": {
            TypeAdapter<List<StoryBlock>> list_storyblock_adapter = this.list_storyblock_adapter;
            if (list_storyblock_adapter == null) {
              this.list_storyblock_adapter = list_storyblock_adapter = (TypeAdapter<List<StoryBlock>>) gson.getAdapter(TypeToken.getParameterized(List.class, StoryBlock.class));
            }
            blocks__ = list_storyblock_adapter.read(jsonReader);
            break;
          }
          // Unknown member names have their value skipped, whatever its shape. For example,
          // {"x":{"a":1},"blocks":[]} reads only the empty list.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // If "blocks" never appeared, this is constructed with null.
      return new AutoValue_HorizontalLayoutBlock(blocks__);
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "HorizontalLayoutBlock" + ")";
    }
  }
}
