/*
 * Reads and writes TextBlockStyles, which holds only a list of font family names under the JSON
 * key "font_family". GsonTypeAdapter gets a List<String> adapter from its Gson the first time
 * write or read needs it and keeps it in a volatile field. read returns a new instance with that
 * list, or with null when the key is missing or null.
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

final class AutoValue_TextBlockStyles extends $AutoValue_TextBlockStyles {

  AutoValue_TextBlockStyles(
      List<String> fontFamily) {
    super(fontFamily);
  }

  static final class GsonTypeAdapter extends TypeAdapter<TextBlockStyles> {
    private final Gson gson;
    /**
     * Built from a parameterized TypeToken so that the String element type is kept; a raw List
     * lookup would lose it. The required cast is unchecked, which the method annotations suppress.
     */
    private volatile TypeAdapter<List<String>> list_string_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter jsonWriter, TextBlockStyles object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("font_family");
      // A null list writes JSON null and an empty list writes []. read keeps the two apart, giving
      // null for the first and an empty list for the second.
      if (object.fontFamily() == null) {
        jsonWriter.nullValue();
      } else {
        // Copying the volatile field to a local keeps the check and the call on one reference.
        // Concurrent first calls may each fetch an adapter.
        TypeAdapter<List<String>> list_string_adapter = this.list_string_adapter;
        if (list_string_adapter == null) {
          this.list_string_adapter = list_string_adapter = (TypeAdapter<List<String>>) gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
        }
        list_string_adapter.write(jsonWriter, object.fontFamily());
      }
      jsonWriter.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public TextBlockStyles read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      List<String> fontFamily__ = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null for the key is consumed and skipped, leaving fontFamily__ null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "font_family": {
            TypeAdapter<List<String>> list_string_adapter = this.list_string_adapter;
            if (list_string_adapter == null) {
              this.list_string_adapter = list_string_adapter = (TypeAdapter<List<String>>) gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
            }
            // For example, {"font_family": ["Serif", "Sans"]} gives a two-element list in that
            // order.
            fontFamily__ = list_string_adapter.read(jsonReader);
            break;
          }
          default: {
            // Any other key is skipped together with its value.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_TextBlockStyles(fontFamily__);
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "TextBlockStyles" + ")";
    }
  }
}
