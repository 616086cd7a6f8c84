/*
 * Converts NextPageTokenMeta, which holds one string, to and from a JSON object with the single
 * key "next_page_token". The nested GsonTypeAdapter writes that key for every non-null object and
 * reads it into a NextPageTokenMeta builder, using a String adapter fetched from Gson on first
 * use.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_NextPageTokenMeta extends $$AutoValue_NextPageTokenMeta {
  $AutoValue_NextPageTokenMeta(
      String nextPageToken) {
    super(nextPageToken);
  }

  static final class GsonTypeAdapter extends TypeAdapter<NextPageTokenMeta> {
    private final Gson gson;
    private volatile TypeAdapter<String> string_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, NextPageTokenMeta object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("next_page_token");
      // A null token is written as JSON null, which the writer may drop entirely under its
      // serializeNulls setting.
      if (object.nextPageToken() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          string_adapter = gson.getAdapter(String.class);
          this.string_adapter = string_adapter;
        }
        string_adapter.write(jsonWriter, object.nextPageToken());
      }
      jsonWriter.endObject();
    }

    @Override
    public NextPageTokenMeta read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      NextPageTokenMeta.Builder builder = NextPageTokenMeta.builder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null token is consumed and setNextPageToken is skipped. As a result,
        // {"next_page_token":null} and {} both reach build with the setter never called.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "next_page_token": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              string_adapter = gson.getAdapter(String.class);
              this.string_adapter = string_adapter;
            }
            builder.setNextPageToken(string_adapter.read(jsonReader));
            break;
          }
          default: {
            // Other keys are skipped along with their values.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return builder.build();
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "NextPageTokenMeta" + ")";
    }
  }
}
