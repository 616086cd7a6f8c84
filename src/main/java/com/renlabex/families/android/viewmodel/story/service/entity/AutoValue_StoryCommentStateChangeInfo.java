/*
 * Serializes StoryCommentStateChangeInfo to and from a JSON object with a nested
 * "storyCommentDescriptor" object and an integer "stateChange". The concrete class passes both
 * values to its parent constructor, which rejects a null descriptor. The nested adapter hands the
 * descriptor to whatever adapter Gson supplies for StoryCommentDescriptor, and the number to
 * Gson's Integer adapter. Each adapter is fetched once and then cached. Reading accepts members in
 * any order and skips unknown ones before it constructs the value.
 */
package com.renlabex.families.android.viewmodel.story.service.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_StoryCommentStateChangeInfo extends $AutoValue_StoryCommentStateChangeInfo {
  AutoValue_StoryCommentStateChangeInfo(
      StoryCommentDescriptor storyCommentDescriptor,
      int stateChange) {
    super(storyCommentDescriptor, stateChange);
  }

  static final class GsonTypeAdapter extends TypeAdapter<StoryCommentStateChangeInfo> {
    /**
     * Both adapters are looked up lazily from gson and cached. volatile lets a cached value be
     * seen across threads; a race only repeats the lookup.
     */
    private volatile TypeAdapter<StoryCommentDescriptor> storyCommentDescriptorAdapter;
    private volatile TypeAdapter<Integer> intAdapter;

    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override public void write(JsonWriter writer, StoryCommentStateChangeInfo object) throws IOException {
      if (object == null) {
        writer.nullValue();
        return;
      }
      writer.beginObject();
      writer.name("storyCommentDescriptor");
      if (object.storyCommentDescriptor() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<StoryCommentDescriptor> newStoryCommentDescriptorAdapter = this.storyCommentDescriptorAdapter;
        if (newStoryCommentDescriptorAdapter == null) {
          newStoryCommentDescriptorAdapter = this.gson.getAdapter(StoryCommentDescriptor.class);
          this.storyCommentDescriptorAdapter = newStoryCommentDescriptorAdapter;
        }
        newStoryCommentDescriptorAdapter.write(writer, object.storyCommentDescriptor());
      }
      writer.name("stateChange");
      TypeAdapter<Integer> newIntAdapter = this.intAdapter;
      if (newIntAdapter == null) {
        newIntAdapter = this.gson.getAdapter(Integer.class);
        this.intAdapter = newIntAdapter;
      }
      // The int is boxed to Integer for the adapter. A primitive can't be null, so a number is
      // always written for this key.
      newIntAdapter.write(writer, object.stateChange());
      writer.endObject();
    }

    @Override public StoryCommentStateChangeInfo read(JsonReader reader) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      reader.beginObject();
      StoryCommentDescriptor storyCommentDescriptor = null;
      // Defaults to 0 when "stateChange" is absent or JSON null.
      int stateChange = 0;
      while (reader.hasNext()) {
        String _name = reader.nextName();
        // JSON null values are consumed and skipped, so {"storyCommentDescriptor":null} leaves
        // that local null.
        if (reader.peek() == JsonToken.NULL) {
          reader.nextNull();
          continue;
        }
        switch (_name) {
          case "storyCommentDescriptor": {
            TypeAdapter<StoryCommentDescriptor> newStoryCommentDescriptorAdapter = this.storyCommentDescriptorAdapter;
            if (newStoryCommentDescriptorAdapter == null) {
              newStoryCommentDescriptorAdapter = this.gson.getAdapter(StoryCommentDescriptor.class);
              this.storyCommentDescriptorAdapter = newStoryCommentDescriptorAdapter;
            }
            // The nested object is parsed by Gson's adapter for StoryCommentDescriptor, which
            // reads only "id" when it is that type's GsonTypeAdapter.
            storyCommentDescriptor = newStoryCommentDescriptorAdapter.read(reader);
            break;
          }
          case "stateChange": {
            TypeAdapter<Integer> newIntAdapter = this.intAdapter;
            if (newIntAdapter == null) {
              newIntAdapter = this.gson.getAdapter(Integer.class);
              this.intAdapter = newIntAdapter;
            }
            // Unboxes the Integer result. The null check above keeps a JSON null from reaching
            // this point.
            stateChange = newIntAdapter.read(reader);
            break;
          }
          default: {
            reader.skipValue();
          }
        }
      }
      reader.endObject();
      // A descriptor that was absent or null makes the parent constructor throw
      // NullPointerException("Null storyCommentDescriptor"), so {"stateChange":2} fails to parse.
      return new AutoValue_StoryCommentStateChangeInfo(
          storyCommentDescriptor, stateChange);
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "StoryCommentStateChangeInfo" + ")";
    }
  }
}
