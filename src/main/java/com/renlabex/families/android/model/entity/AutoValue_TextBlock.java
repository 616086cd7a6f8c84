/*
 * Converts a TextBlock, an HTML string with an optional TextBlockStyles, to and from a JSON object
 * with the keys "html" and "styles". GsonTypeAdapter looks up the String and TextBlockStyles
 * adapters from its Gson on first use. It caches them in volatile fields that write and read
 * share. read accepts the keys in any order, treats null or missing keys as null and skips the
 * rest. It then builds the result through the constructor, which passes both values to
 * $AutoValue_TextBlock.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_TextBlock extends $AutoValue_TextBlock {

  AutoValue_TextBlock(
      String html,
      TextBlockStyles styles) {
    super(html, styles);
  }

  static final class GsonTypeAdapter extends TypeAdapter<TextBlock> {
    private final Gson gson;
    private volatile TypeAdapter<String> string_adapter;
    /**
     * Resolved through gson, so the nested styles object is encoded by whatever adapter gson holds
     * for TextBlockStyles.
     */
    private volatile TypeAdapter<TextBlockStyles> textblockstyles_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, TextBlock object) throws IOException {
      // A null block is written as JSON null, which read turns back into a null result.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("html");
      if (object.html() == null) {
        jsonWriter.nullValue();
      } else {
        // The volatile field is copied to a local once, so the check and the call see one
        // reference. Racing first calls may each fetch an adapter, and the last store stays.
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        // The HTML is written as an ordinary JSON string value.
        string_adapter.write(jsonWriter, object.html());
      }
      jsonWriter.name("styles");
      if (object.styles() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<TextBlockStyles> textblockstyles_adapter = this.textblockstyles_adapter;
        if (textblockstyles_adapter == null) {
          this.textblockstyles_adapter = textblockstyles_adapter = gson.getAdapter(TextBlockStyles.class);
        }
        textblockstyles_adapter.write(jsonWriter, object.styles());
      }
      jsonWriter.endObject();
    }

    @Override
    public TextBlock read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String html__ = null;
      TextBlockStyles styles__ = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null value is consumed and skipped, so that field stays null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "html": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            html__ = string_adapter.read(jsonReader);
            break;
          }
          case "styles": {
            TypeAdapter<TextBlockStyles> textblockstyles_adapter = this.textblockstyles_adapter;
            if (textblockstyles_adapter == null) {
              this.textblockstyles_adapter = textblockstyles_adapter = gson.getAdapter(TextBlockStyles.class);
            }
            styles__ = textblockstyles_adapter.read(jsonReader);
            break;
          }
          default: {
            // Unknown keys are skipped together with their whole value.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // For example, {"html": "<p>x</p>"} gives html "<p>x</p>" and styles null.
      return new AutoValue_TextBlock(html__, styles__);
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "TextBlock" + ")";
    }
  }
}
