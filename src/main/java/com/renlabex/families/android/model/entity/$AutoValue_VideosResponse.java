/*
 * Converts a VideosResponse, meaning one page of videos plus the token for the next page, to and
 * from a JSON object with the keys videos and next_page_token. The constructor only forwards both
 * values to its superclass. Writing always emits both keys, with null for a missing value. Reading
 * fills a VideosResponse.Builder and builds at the end. A list-of-Video adapter and a String
 * adapter are fetched from the shared Gson on first use and cached.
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

abstract class $AutoValue_VideosResponse extends $$AutoValue_VideosResponse {

  $AutoValue_VideosResponse(
      List<Video> videos,
      String nextPageToken) {
    super(videos, nextPageToken);
  }

  static final class GsonTypeAdapter extends TypeAdapter<VideosResponse> {
    private final Gson gson;
    /**
     * Obtained through TypeToken.getParameterized(List.class, Video.class) so that Gson knows the
     * element type; a plain List.class lookup would not carry Video as the element type.
     */
    private volatile TypeAdapter<List<Video>> list_video_adapter;
    private volatile TypeAdapter<String> string_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * The unchecked warning comes from casting the adapter for the parameterized token to
     * TypeAdapter<List<Video>>.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter jsonWriter, VideosResponse object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("videos");
      // A null list writes videos: null rather than an empty array.
      if (object.videos() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Video>> list_video_adapter = this.list_video_adapter;
        if (list_video_adapter == null) {
          this.list_video_adapter = list_video_adapter = (TypeAdapter<List<Video>>) gson.getAdapter(TypeToken.getParameterized(List.class, Video.class));
        }
        list_video_adapter.write(jsonWriter, object.videos());
      }
      // The accessor nextPageToken is written under the key next_page_token.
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
    public VideosResponse read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      VideosResponse.Builder builder = VideosResponse.builder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value for either key is consumed and leaves that builder field unset.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "videos": {
            TypeAdapter<List<Video>> list_video_adapter = this.list_video_adapter;
            if (list_video_adapter == null) {
              this.list_video_adapter = list_video_adapter = (TypeAdapter<List<Video>>) gson.getAdapter(TypeToken.getParameterized(List.class, Video.class));
            }
            builder.setVideos(list_video_adapter.read(jsonReader));
            break;
          }
          case "next_page_token": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            builder.setNextPageToken(string_adapter.read(jsonReader));
            break;
          }
          // Any other key has its value skipped, so extra keys in the response are tolerated.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return builder.build();
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "VideosResponse" + ")";
    }
  }
}
