/*
 * Converts `TakeoverStyle` values to and from a JSON object with the keys "colors", "icon_url" and
 * "background_svg_url" through a Gson `TypeAdapter`. The constructor only passes the three values
 * to the superclass. `write` always emits all three keys and writes JSON null for a null property.
 * `read` fills a `TakeoverStyle.Builder` from whichever known keys appear, skips unknown keys and
 * null values, then builds. Delegate adapters for `List<String>` and `String` are fetched from the
 * `Gson` instance on first use and cached in fields that both directions share.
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

abstract class $AutoValue_TakeoverStyle extends $$AutoValue_TakeoverStyle {

  $AutoValue_TakeoverStyle(
      List<String> colors,
      String iconUrl,
      String backgroundSvgUrl) {
    super(colors, iconUrl, backgroundSvgUrl);
  }

  /**
   * One instance serves both `write` and `read`, and it keeps the `Gson` instance it was built
   * with to look up delegate adapters.
   */
  static final class GsonTypeAdapter extends TypeAdapter<TakeoverStyle> {

    private final Gson gson;
    /**
     * The field is volatile because concurrent calls may fill this cache; if two calls race, the
     * lookup is simply repeated.
     */
    private volatile TypeAdapter<List<String>> list__string_adapter;
    /**
     * One String adapter cache serves both icon_url and background_svg_url, so whichever key is
     * handled first fills it for the other.
     */
    private volatile TypeAdapter<String> string_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter jsonWriter, TakeoverStyle object) throws IOException {
      // A null style becomes a bare JSON null rather than an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Keys are written in fixed order, and null properties still get their key, e.g. all-null
      // gives {"colors":null,"icon_url":null,"background_svg_url":null}.
      jsonWriter.name("colors");
      if (object.colors() == null) {
        jsonWriter.nullValue();
      } else {
        // The volatile field is copied to a local so that it is read once and the same adapter is
        // used for the whole write.
        TypeAdapter<List<String>> list__string_adapter = this.list__string_adapter;
        if (list__string_adapter == null) {
          // Erasure hides the element type, so the `List<String>` type is built at runtime and the
          // result is cast unchecked, which is why the warning is suppressed.
          list__string_adapter = (TypeAdapter<List<String>>) gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
          this.list__string_adapter = list__string_adapter;
        }
        list__string_adapter.write(jsonWriter, object.colors());
      }
      jsonWriter.name("icon_url");
      if (object.iconUrl() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          string_adapter = gson.getAdapter(String.class);
          this.string_adapter = string_adapter;
        }
        string_adapter.write(jsonWriter, object.iconUrl());
      }
      jsonWriter.name("background_svg_url");
      if (object.backgroundSvgUrl() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          string_adapter = gson.getAdapter(String.class);
          this.string_adapter = string_adapter;
        }
        string_adapter.write(jsonWriter, object.backgroundSvgUrl());
      }
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public TakeoverStyle read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null is consumed and yields null instead of a style.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      TakeoverStyle.Builder builder = TakeoverStyle.builder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null member values are consumed and skipped, so the matching setter is never called;
        // e.g. {"icon_url":null} leaves the builder's icon URL as it was.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "colors": {
            TypeAdapter<List<String>> list__string_adapter = this.list__string_adapter;
            if (list__string_adapter == null) {
              list__string_adapter = (TypeAdapter<List<String>>) gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
              this.list__string_adapter = list__string_adapter;
            }
            builder.setColors(list__string_adapter.read(jsonReader));
            break;
          }
          case "icon_url": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              string_adapter = gson.getAdapter(String.class);
              this.string_adapter = string_adapter;
            }
            builder.setIconUrl(string_adapter.read(jsonReader));
            break;
          }
          case "background_svg_url": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              string_adapter = gson.getAdapter(String.class);
              this.string_adapter = string_adapter;
            }
            builder.setBackgroundSvgUrl(string_adapter.read(jsonReader));
            break;
          }
          // Unknown keys are skipped together with their whole value, including nested objects or
          // arrays.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Keys that were absent or null left their setters uncalled before `build()`.
      return builder.build();
    }

    @Override
    public String toString() {
      return "TypeAdapter(TakeoverStyle)";
    }
  }

}
