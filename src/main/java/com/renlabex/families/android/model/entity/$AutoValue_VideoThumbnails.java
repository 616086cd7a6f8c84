/*
 * Converts VideoThumbnails objects to and from a JSON object with the four string keys default,
 * medium, high and standard. The constructor only forwards these values to its superclass. Writing
 * puts out all four keys in that order, with null for a missing URL. Reading fills a
 * VideoThumbnails.Builder and builds when the object closes. A single String adapter is fetched
 * from the shared Gson on first use and is then shared by all four fields.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_VideoThumbnails extends $$AutoValue_VideoThumbnails {

  $AutoValue_VideoThumbnails(
      String defaultUrl,
      String medium,
      String high,
      String standard) {
    super(defaultUrl, medium, high, standard);
  }

  static final class GsonTypeAdapter extends TypeAdapter<VideoThumbnails> {
    private final Gson gson;
    /**
     * A single cached String delegate serves all four fields. It is volatile so a value stored by
     * one thread is seen by the others.
     */
    private volatile TypeAdapter<String> string_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, VideoThumbnails object) throws IOException {
      // A null VideoThumbnails is written as JSON null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Because default is a Java keyword, the JSON key default is backed by the accessor
      // defaultUrl; read pairs it with setDefaultUrl in the same way.
      jsonWriter.name("default");
      // A missing URL still writes its key with a null value, so the output always has four keys.
      if (object.defaultUrl() == null) {
        jsonWriter.nullValue();
      } else {
        // Reading the volatile field once into a local keeps the check and the write on the same
        // adapter.
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.defaultUrl());
      }
      jsonWriter.name("medium");
      if (object.medium() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.medium());
      }
      jsonWriter.name("high");
      if (object.high() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.high());
      }
      jsonWriter.name("standard");
      if (object.standard() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.standard());
      }
      jsonWriter.endObject();
    }

    @Override
    public VideoThumbnails read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null returns null after consuming the token.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      VideoThumbnails.Builder builder = VideoThumbnails.builder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value under any key is consumed and ignored, so that builder field keeps whatever
        // it held before.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Matching is exact and case-sensitive; for example, "Default" falls through to the skip
        // branch.
        switch (_name) {
          case "default": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            builder.setDefaultUrl(string_adapter.read(jsonReader));
            break;
          }
          case "medium": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            builder.setMedium(string_adapter.read(jsonReader));
            break;
          }
          case "high": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            builder.setHigh(string_adapter.read(jsonReader));
            break;
          }
          case "standard": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            builder.setStandard(string_adapter.read(jsonReader));
            break;
          }
          // Unrecognised keys have their value skipped, whether it is a scalar, an array or an
          // object.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      // build() is called only after the closing brace has been consumed.
      jsonReader.endObject();
      return builder.build();
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "VideoThumbnails" + ")";
    }
  }
}
