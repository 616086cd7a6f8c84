/*
 * Converts a StoryCommentsResponse to and from a JSON object with the keys "comments" and
 * "next_page_token". Instances are built through the package-private constructor, which passes
 * both values to $AutoValue_StoryCommentsResponse. GsonTypeAdapter keeps the Gson it is given and
 * fetches the list and string adapters from it on first use. It caches each adapter in a volatile
 * field that write and read share. read accepts missing, null or unknown keys and leaves the
 * matching value null.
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

final class AutoValue_StoryCommentsResponse extends $AutoValue_StoryCommentsResponse {

  AutoValue_StoryCommentsResponse(
      List<StoryComment> comments,
      String nextPageToken) {
    super(comments, nextPageToken);
  }

  static final class GsonTypeAdapter extends TypeAdapter<StoryCommentsResponse> {
    private final Gson gson;
    /**
     * Null until write or read first needs it. The StoryComment element type is resolved through
     * gson, so that adapter decides how each comment is encoded.
     */
    private volatile TypeAdapter<List<StoryComment>> list_storycomment_adapter;
    private volatile TypeAdapter<String> string_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter jsonWriter, StoryCommentsResponse object) throws IOException {
      // A null response becomes a JSON null rather than an empty object, and read maps that null
      // back to a null result.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("comments");
      if (object.comments() == null) {
        jsonWriter.nullValue();
      } else {
        // The volatile field is read once into a local, so the null check and the call use the
        // same reference. Two threads arriving together may each fetch an adapter, and the later
        // store replaces the earlier one.
        TypeAdapter<List<StoryComment>> list_storycomment_adapter = this.list_storycomment_adapter;
        if (list_storycomment_adapter == null) {
          // TypeToken.getParameterized keeps the StoryComment element type, which a raw List.class
          // lookup would lose. The cast is unchecked, hence the annotation on the method.
          this.list_storycomment_adapter = list_storycomment_adapter = (TypeAdapter<List<StoryComment>>) gson.getAdapter(TypeToken.getParameterized(List.class, StoryComment.class));
        }
        list_storycomment_adapter.write(jsonWriter, object.comments());
      }
      jsonWriter.name("next_page_token");
      if (object.nextPageToken() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.nextPageToken());
      }
      jsonWriter.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public StoryCommentsResponse read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      List<StoryComment> comments__ = null;
      String nextPageToken__ = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A key whose value is JSON null is consumed and skipped, so the local stays null.
        // {"comments": null} and {} give the same result.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "comments": {
            TypeAdapter<List<StoryComment>> list_storycomment_adapter = this.list_storycomment_adapter;
            if (list_storycomment_adapter == null) {
              this.list_storycomment_adapter = list_storycomment_adapter = (TypeAdapter<List<StoryComment>>) gson.getAdapter(TypeToken.getParameterized(List.class, StoryComment.class));
            }
            comments__ = list_storycomment_adapter.read(jsonReader);
            break;
          }
          case "next_page_token": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            nextPageToken__ = string_adapter.read(jsonReader);
            break;
          }
          // Any other key has its whole value skipped, nested objects included, so extra fields do
          // not stop parsing.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Keys may arrive in any order, and a repeated key overwrites the earlier value. For
      // example, two "next_page_token" entries leave the second one.
      return new AutoValue_StoryCommentsResponse(comments__, nextPageToken__);
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "StoryCommentsResponse" + ")";
    }
  }
}
