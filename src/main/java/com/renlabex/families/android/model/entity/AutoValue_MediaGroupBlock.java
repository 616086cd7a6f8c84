/*
 * Converts a MediaGroupBlock to and from a JSON object with a single "blocks" array of StoryBlock
 * values, using Gson's streaming API. write emits null for a null group or a null list. read skips
 * unknown keys and JSON nulls, so a missing or null "blocks" gives a group whose blocks() is null.
 * The list adapter is looked up from the shared Gson on first use and cached in a volatile field
 * for both directions.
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

final class AutoValue_MediaGroupBlock extends $AutoValue_MediaGroupBlock {

  AutoValue_MediaGroupBlock(
      List<StoryBlock> blocks) {
    super(blocks);
  }

  static final class GsonTypeAdapter extends TypeAdapter<MediaGroupBlock> {

    private final Gson gson;
    /**
     * Starts out null and is filled by whichever of write or read needs the adapter first.
     */
    private volatile TypeAdapter<List<StoryBlock>> blocksAdapter;

    GsonTypeAdapter(com.google.gson.Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, MediaGroupBlock object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("blocks");
      if (object.blocks() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<StoryBlock>> blocksAdapter = this.blocksAdapter;
        if (blocksAdapter == null) {
          // The anonymous TypeToken subclass keeps the generic List<StoryBlock> type at runtime.
          // Gson therefore returns a list adapter that hands each element to whatever adapter it
          // has registered for StoryBlock.
          blocksAdapter = gson.getAdapter(new TypeToken<List<StoryBlock>>(){});
          this.blocksAdapter = blocksAdapter;
        }
        blocksAdapter.write(jsonWriter, object.blocks());
      }
      jsonWriter.endObject();
    }

    @Override
    public MediaGroupBlock read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null yields a null MediaGroupBlock, matching what write emits for a null
      // object.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      List<StoryBlock> blocks = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed and skipped, so {"blocks": null} and {} both leave blocks null
        // instead of an empty list.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "blocks": {
            TypeAdapter<List<StoryBlock>> blocksAdapter = this.blocksAdapter;
            if (blocksAdapter == null) {
              blocksAdapter = gson.getAdapter(new TypeToken<List<StoryBlock>>(){});
              this.blocksAdapter = blocksAdapter;
            }
            blocks = blocksAdapter.read(jsonReader);
            break;
          }
          default: {
            // Any other key has its value skipped in full, so unexpected fields do not break
            // reading.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_MediaGroupBlock(
          blocks);
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "MediaGroupBlock" + ")";
    }
  }

}
