/*
 * Converts Video objects to and from a JSON object with the keys description, id, title, duration
 * and thumbnail_urls, using Gson's streaming reader and writer. The constructor only passes the
 * five values up to its superclass. Writing emits every key in a fixed order and writes JSON null
 * for a missing value. Reading fills a Video.Builder key by key and builds once the object closes.
 * The String, Integer and VideoThumbnails delegate adapters are fetched from the shared Gson on
 * first use and cached in the adapter for later calls.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_Video extends $$AutoValue_Video {

  $AutoValue_Video(
      String description,
      String id,
      String title,
      Integer duration,
      VideoThumbnails thumbnailUrls) {
    super(description, id, title, duration, thumbnailUrls);
  }

  static final class GsonTypeAdapter extends TypeAdapter<Video> {
    private final Gson gson;
    /**
     * Cached delegates stay null until first needed. They are volatile so that one thread sees an
     * adapter another thread stored; if two threads race, both look it up and the last write
     * stays.
     */
    private volatile TypeAdapter<String> string_adapter;
    private volatile TypeAdapter<Integer> integer_adapter;
    private volatile TypeAdapter<VideoThumbnails> videothumbnails_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, Video object) throws IOException {
      // A null Video becomes JSON null rather than an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("description");
      // A null field still writes its key followed by null, so every written object carries all
      // five keys.
      if (object.description() == null) {
        jsonWriter.nullValue();
      } else {
        // Copies the cached adapter into a local so the null check and the use see the same
        // reference even if another thread sets the field in between.
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.description());
      }
      jsonWriter.name("id");
      if (object.id() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.id());
      }
      jsonWriter.name("title");
      if (object.title() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.title());
      }
      jsonWriter.name("duration");
      if (object.duration() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.duration());
      }
      // The accessor thumbnailUrls is paired with the key thumbnail_urls, here and again in read.
      jsonWriter.name("thumbnail_urls");
      if (object.thumbnailUrls() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<VideoThumbnails> videothumbnails_adapter = this.videothumbnails_adapter;
        if (videothumbnails_adapter == null) {
          this.videothumbnails_adapter = videothumbnails_adapter = gson.getAdapter(VideoThumbnails.class);
        }
        videothumbnails_adapter.write(jsonWriter, object.thumbnailUrls());
      }
      jsonWriter.endObject();
    }

    @Override
    public Video read(JsonReader jsonReader) throws IOException {
      // A JSON null for the whole value yields a null Video; the null token is consumed so the
      // stream stays positioned after it.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      Video.Builder builder = Video.builder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A key whose value is null is consumed and skipped, so that builder field is never set
        // from it.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Keys are matched exactly and case-sensitively; a repeated key simply calls its setter
        // again.
        switch (_name) {
          case "description": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            builder.setDescription(string_adapter.read(jsonReader));
            break;
          }
          case "id": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            builder.setId(string_adapter.read(jsonReader));
            break;
          }
          case "title": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            builder.setTitle(string_adapter.read(jsonReader));
            break;
          }
          case "duration": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            builder.setDuration(integer_adapter.read(jsonReader));
            break;
          }
          case "thumbnail_urls": {
            TypeAdapter<VideoThumbnails> videothumbnails_adapter = this.videothumbnails_adapter;
            if (videothumbnails_adapter == null) {
              this.videothumbnails_adapter = videothumbnails_adapter = gson.getAdapter(VideoThumbnails.class);
            }
            builder.setThumbnailUrls(videothumbnails_adapter.read(jsonReader));
            break;
          }
          // An unknown key has its whole value skipped, nested objects and arrays included, so
          // extra keys do not break parsing.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      // The closing brace must be present; build() runs only after the whole object has been read.
      jsonReader.endObject();
      return builder.build();
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "Video" + ")";
    }
  }
}
