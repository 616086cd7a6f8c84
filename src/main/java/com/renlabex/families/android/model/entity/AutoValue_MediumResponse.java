/*
 * Converts a MediumResponse to and from a JSON object with one key, "medium", whose value is a
 * Media. write emits null for a null response or a null medium. read ignores unknown keys and JSON
 * nulls, so a missing "medium" gives a response whose medium() is null. The Media adapter is taken
 * from the shared Gson on first use and cached in a volatile field that both directions share.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_MediumResponse extends $AutoValue_MediumResponse {

  AutoValue_MediumResponse(
      Media media) {
    super(media);
  }

  static final class GsonTypeAdapter extends TypeAdapter<MediumResponse> {

    private final Gson gson;
    private volatile TypeAdapter<Media> media_adapter;

    GsonTypeAdapter(com.google.gson.Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, MediumResponse object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("medium");
      if (object.medium() == null) {
        jsonWriter.nullValue();
      } else {
        // The volatile field is read once into a local. A race between threads can at most fetch
        // the adapter twice, and either copy works.
        TypeAdapter<Media> media_adapter = this.media_adapter;
        if (media_adapter == null) {
          media_adapter = gson.getAdapter(Media.class);
          this.media_adapter = media_adapter;
        }
        media_adapter.write(jsonWriter, object.medium());
      }
      jsonWriter.endObject();
    }

    @Override
    public MediumResponse read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null becomes a null MediumResponse, mirroring write.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // This stays null unless a non-null "medium" value is read, so both an absent key and an
      // explicit null give a null medium.
      Media medium_ = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // JSON nulls are consumed here before the switch, so the Media adapter never sees a null
        // token.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "medium": {
            TypeAdapter<Media> media_adapter = this.media_adapter;
            if (media_adapter == null) {
              media_adapter = gson.getAdapter(Media.class);
              this.media_adapter = media_adapter;
            }
            medium_ = media_adapter.read(jsonReader);
            break;
          }
          default: {
            // Keys other than "medium" have their entire value skipped, nested content included.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_MediumResponse(
          medium_);
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "MediumResponse" + ")";
    }
  }

}
