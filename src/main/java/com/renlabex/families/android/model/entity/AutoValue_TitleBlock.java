/*
 * Converts a TitleBlock, a text string with an optional TitleBlockStyles, to and from a JSON
 * object with the keys "text" and "styles". GsonTypeAdapter fetches the String and
 * TitleBlockStyles adapters from its Gson on first use and caches them in volatile fields that
 * write and read share. read takes the keys in any order, leaves null or missing keys as null and
 * skips unknown ones. It then passes both values through the constructor to $AutoValue_TitleBlock.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_TitleBlock extends $AutoValue_TitleBlock {

  AutoValue_TitleBlock(
      String text,
      TitleBlockStyles styles) {
    super(text, styles);
  }

  static final class GsonTypeAdapter extends TypeAdapter<TitleBlock> {
    private final Gson gson;
    private volatile TypeAdapter<String> string_adapter;
    /**
     * Resolved through gson, so the nested styles object is encoded by the adapter gson holds for
     * TitleBlockStyles.
     */
    private volatile TypeAdapter<TitleBlockStyles> titleblockstyles_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, TitleBlock object) throws IOException {
      // A null block is written as JSON null, matching read, which returns null for a JSON null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("text");
      if (object.text() == null) {
        jsonWriter.nullValue();
      } else {
        // The volatile field is read once into a local, so the null check and the write use the
        // same reference. Racing first calls may each fetch an adapter, and the last store stays.
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.text());
      }
      jsonWriter.name("styles");
      // A null styles value still writes the "styles" name followed by JSON null. Whether the pair
      // is emitted depends on the writer's null-serialization setting.
      if (object.styles() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<TitleBlockStyles> titleblockstyles_adapter = this.titleblockstyles_adapter;
        if (titleblockstyles_adapter == null) {
          this.titleblockstyles_adapter = titleblockstyles_adapter = gson.getAdapter(TitleBlockStyles.class);
        }
        titleblockstyles_adapter.write(jsonWriter, object.styles());
      }
      jsonWriter.endObject();
    }

    @Override
    public TitleBlock read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String text__ = null;
      TitleBlockStyles styles__ = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null value is consumed and skipped, so the field stays null, the same as when the
        // key is absent.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "text": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            text__ = string_adapter.read(jsonReader);
            break;
          }
          case "styles": {
            TypeAdapter<TitleBlockStyles> titleblockstyles_adapter = this.titleblockstyles_adapter;
            if (titleblockstyles_adapter == null) {
              this.titleblockstyles_adapter = titleblockstyles_adapter = gson.getAdapter(TitleBlockStyles.class);
            }
            styles__ = titleblockstyles_adapter.read(jsonReader);
            break;
          }
          default: {
            // Unknown keys are skipped together with their whole value, so extra fields do not
            // stop parsing.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // For example, {"text": "Hi", "extra": 1} gives text "Hi" and styles null, with "extra"
      // skipped.
      return new AutoValue_TitleBlock(text__, styles__);
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "TitleBlock" + ")";
    }
  }
}
