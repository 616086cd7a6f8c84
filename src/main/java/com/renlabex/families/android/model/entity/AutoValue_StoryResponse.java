/*
 * Wraps a single Story under the JSON key "story" and converts it both ways with Gson.
 * GsonTypeAdapter fetches the Story adapter from its Gson on first use and keeps it in a volatile
 * field shared by write and read. read returns a new instance holding the Story it found, or null
 * when there is none.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_StoryResponse extends $AutoValue_StoryResponse {

  AutoValue_StoryResponse(
      Story story) {
    super(story);
  }

  static final class GsonTypeAdapter extends TypeAdapter<StoryResponse> {
    private final Gson gson;
    /**
     * Null until the first write or read that needs it. The Story encoding itself is defined by
     * that adapter.
     */
    private volatile TypeAdapter<Story> story_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, StoryResponse object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("story");
      // A null story still writes the "story" name followed by JSON null. Whether that pair
      // appears in the output depends on the writer's null-serialization setting.
      if (object.story() == null) {
        jsonWriter.nullValue();
      } else {
        // Copying the volatile field to a local keeps the check and the call on one reference.
        // Racing first calls may each fetch an adapter.
        TypeAdapter<Story> story_adapter = this.story_adapter;
        if (story_adapter == null) {
          this.story_adapter = story_adapter = gson.getAdapter(Story.class);
        }
        story_adapter.write(jsonWriter, object.story());
      }
      jsonWriter.endObject();
    }

    @Override
    public StoryResponse read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      Story story__ = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null story is skipped, so {"story": null} and {} both yield a response whose
        // story is null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "story": {
            TypeAdapter<Story> story_adapter = this.story_adapter;
            if (story_adapter == null) {
              this.story_adapter = story_adapter = gson.getAdapter(Story.class);
            }
            story__ = story_adapter.read(jsonReader);
            break;
          }
          default: {
            // The value of any other key is skipped entirely.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_StoryResponse(story__);
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "StoryResponse" + ")";
    }
  }
}
