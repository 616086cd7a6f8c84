/*
 * Converts TitleBlockStyles to and from a JSON object with the keys "font_family", "font_style",
 * "font_weight", "font_color" and "text_align". The first key holds a list of strings handled by a
 * List<String> adapter. The other four hold strings that share one String adapter. GsonTypeAdapter
 * fetches both adapters lazily from its Gson and caches them in volatile fields that write and
 * read share. read fills each local from its key, leaves absent or null keys as null and skips the
 * others. It then passes all five values to the constructor of $AutoValue_TitleBlockStyles in
 * declaration order.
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

final class AutoValue_TitleBlockStyles extends $AutoValue_TitleBlockStyles {

  AutoValue_TitleBlockStyles(
      List<String> fontFamily,
      String fontStyle,
      String fontWeight,
      String fontColor,
      String textAlign) {
    super(fontFamily, fontStyle, fontWeight, fontColor, textAlign);
  }

  static final class GsonTypeAdapter extends TypeAdapter<TitleBlockStyles> {
    private final Gson gson;
    /**
     * Built from a parameterized TypeToken so that the String element type is kept. The unchecked
     * cast that needs is why both methods carry the suppression annotation.
     */
    private volatile TypeAdapter<List<String>> list_string_adapter;
    /**
     * One adapter serves the four string keys. Whichever key is reached first by write or read
     * stores it here.
     */
    private volatile TypeAdapter<String> string_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter jsonWriter, TitleBlockStyles object) throws IOException {
      // A null object is written as JSON null, the counterpart of read returning null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("font_family");
      // A null list writes JSON null while an empty list writes [], and read keeps the two apart.
      if (object.fontFamily() == null) {
        jsonWriter.nullValue();
      } else {
        // Copying the volatile field to a local keeps the check and the call on one reference.
        // Concurrent first calls may each fetch an adapter, and the last store wins.
        TypeAdapter<List<String>> list_string_adapter = this.list_string_adapter;
        if (list_string_adapter == null) {
          this.list_string_adapter = list_string_adapter = (TypeAdapter<List<String>>) gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
        }
        list_string_adapter.write(jsonWriter, object.fontFamily());
      }
      jsonWriter.name("font_style");
      // Each string key is written the same way: a null value gives JSON null for that name, and
      // otherwise the shared string adapter writes it.
      if (object.fontStyle() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.fontStyle());
      }
      jsonWriter.name("font_weight");
      if (object.fontWeight() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.fontWeight());
      }
      jsonWriter.name("font_color");
      if (object.fontColor() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.fontColor());
      }
      jsonWriter.name("text_align");
      if (object.textAlign() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.textAlign());
      }
      // The keys always come out in the same fixed order, font_family first and text_align last,
      // whatever order read saw them in.
      jsonWriter.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public TitleBlockStyles read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      List<String> fontFamily__ = null;
      String fontStyle__ = null;
      String fontWeight__ = null;
      String fontColor__ = null;
      String textAlign__ = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null for any key is consumed and skipped, so that local stays null, the same as a
        // missing key.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Keys are matched exactly, case included. For example, "fontStyle" falls to default and
        // is skipped, leaving fontStyle__ null.
        switch (_name) {
          case "font_family": {
            TypeAdapter<List<String>> list_string_adapter = this.list_string_adapter;
            if (list_string_adapter == null) {
              this.list_string_adapter = list_string_adapter = (TypeAdapter<List<String>>) gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
            }
            fontFamily__ = list_string_adapter.read(jsonReader);
            break;
          }
          case "font_style": {
            // The same cached String adapter is reused for font_style, font_weight, font_color and
            // text_align.
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            fontStyle__ = string_adapter.read(jsonReader);
            break;
          }
          case "font_weight": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            fontWeight__ = string_adapter.read(jsonReader);
            break;
          }
          case "font_color": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            fontColor__ = string_adapter.read(jsonReader);
            break;
          }
          case "text_align": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            textAlign__ = string_adapter.read(jsonReader);
            break;
          }
          default: {
            // Unknown keys are skipped together with their whole value, nested objects included.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // The argument order must match the constructor's parameter order. For example,
      // {"font_weight": "bold"} yields null, null, "bold", null, null.
      return new AutoValue_TitleBlockStyles(fontFamily__, fontStyle__, fontWeight__, fontColor__, textAlign__);
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "TitleBlockStyles" + ")";
    }
  }
}
