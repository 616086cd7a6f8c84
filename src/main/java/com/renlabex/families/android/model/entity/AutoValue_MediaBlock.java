/*
 * Converts a MediaBlock to and from a JSON object whose only key is "media_item_key", using Gson's
 * streaming reader and writer. GsonTypeAdapter writes a JSON null for a null block or a null key.
 * When reading, it skips unknown keys and JSON nulls, so an absent key gives a block whose
 * mediaItemKey is null. The String adapter comes from the shared Gson on first use and is then
 * cached in a volatile field that both directions reuse.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_MediaBlock extends $AutoValue_MediaBlock {

  AutoValue_MediaBlock(
      String mediaItemKey) {
    super(mediaItemKey);
  }

  static final class GsonTypeAdapter extends TypeAdapter<MediaBlock> {

    private final Gson gson;
    private volatile TypeAdapter<String> stringAdapter;

    GsonTypeAdapter(com.google.gson.Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, MediaBlock object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("media_item_key");
      if (object.mediaItemKey() == null) {
        jsonWriter.nullValue();
      } else {
        // The volatile field is read once into a local. If two threads race here, each may call
        // getAdapter and store its result, but both end up with a usable String adapter.
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.mediaItemKey());
      }
      jsonWriter.endObject();
    }

    @Override
    public MediaBlock read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null becomes a null MediaBlock instead of an error, which mirrors how
      // write handles a null object.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String mediaItemKey = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null under any key is consumed and ignored, so {"media_item_key": null} leaves
        // mediaItemKey null, exactly as a missing key would.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "media_item_key": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            mediaItemKey = stringAdapter.read(jsonReader);
            break;
          }
          default: {
            // An unknown key has its whole value skipped, including nested objects or arrays, so
            // extra fields do not stop parsing.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_MediaBlock(
          mediaItemKey);
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "MediaBlock" + ")";
    }
  }

}
