/*
 * Maps a takeover action's five string properties to and from a JSON object with the keys title,
 * type, tint_color, background_color and destination_uri. The abstract class forwards the values
 * to its superclass, and the nested adapter does the JSON work. write emits the keys in that fixed
 * order. read pushes each present member into a TakeoverAction.Builder as it arrives and ends with
 * build(). A single String adapter, fetched lazily from the shared Gson instance and cached in a
 * volatile field, serves every property in both directions.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Only passes the five properties up to its superclass; all the JSON handling is in the nested
 * adapter.
 */
abstract class $AutoValue_TakeoverAction extends $$AutoValue_TakeoverAction {

  $AutoValue_TakeoverAction(
      String title,
      String type,
      String tintColor,
      String backgroundColor,
      String destinationUri) {
    super(title, type, tintColor, backgroundColor, destinationUri);
  }

  static final class GsonTypeAdapter extends TypeAdapter<TakeoverAction> {
    private final Gson gson;
    /**
     * Shared by all five string properties, in write and read alike; it stays null until the first
     * non-null value is handled.
     */
    private volatile TypeAdapter<String> string_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, TakeoverAction object) throws IOException {
      // A null action is written as a JSON null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Keys are fixed snake_case spellings, e.g. tintColor becomes tint_color; read must match
      // them exactly or the value is skipped.
      jsonWriter.name("title");
      // A null property becomes an explicit null; with serializeNulls off, the writer drops the
      // key along with it.
      if (object.title() == null) {
        jsonWriter.nullValue();
      } else {
        // The volatile field is read once into a local; concurrent first calls may each fetch the
        // adapter and store it.
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.title());
      }
      jsonWriter.name("type");
      if (object.type() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.type());
      }
      jsonWriter.name("tint_color");
      if (object.tintColor() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.tintColor());
      }
      jsonWriter.name("background_color");
      if (object.backgroundColor() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.backgroundColor());
      }
      jsonWriter.name("destination_uri");
      if (object.destinationUri() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.destinationUri());
      }
      jsonWriter.endObject();
    }

    @Override
    public TakeoverAction read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null returns null without creating a builder.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // A fresh builder per call; a property whose key is missing or null never has its setter
      // called.
      TakeoverAction.Builder builder = TakeoverAction.builder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null member is consumed and skipped, so the builder is left exactly as if the key
        // were absent.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Keys may come in any order; a repeated key calls its setter once for each occurrence.
        switch (_name) {
          case "title": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            builder.setTitle(string_adapter.read(jsonReader));
            break;
          }
          case "type": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            builder.setType(string_adapter.read(jsonReader));
            break;
          }
          case "tint_color": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            builder.setTintColor(string_adapter.read(jsonReader));
            break;
          }
          case "background_color": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            builder.setBackgroundColor(string_adapter.read(jsonReader));
            break;
          }
          case "destination_uri": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            builder.setDestinationUri(string_adapter.read(jsonReader));
            break;
          }
          default: {
            // An unknown key is skipped along with its full value, so extra fields do not break
            // the parse.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Any rule build() applies to unset properties applies here, since null and missing members
      // leave setters uncalled.
      return builder.build();
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "TakeoverAction" + ")";
    }
  }
}
