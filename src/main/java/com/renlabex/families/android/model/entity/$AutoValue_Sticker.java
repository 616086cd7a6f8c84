/*
 * Maps a sticker's five string properties to and from a JSON object whose keys are the snake_case
 * forms of the property names. write emits id, collection_name, label, icon_url and icon_thumb_url
 * in that order. read feeds each present member into a Sticker.Builder as it arrives and finishes
 * with build(). One lazily cached String adapter, taken from the shared Gson instance, serves
 * every field in both directions.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Only passes the five properties through to its superclass; the JSON mapping lives in the nested
 * adapter.
 */
abstract class $AutoValue_Sticker extends $$AutoValue_Sticker {

  $AutoValue_Sticker(
      String id,
      String collectionName,
      String label,
      String iconUrl,
      String iconThumbUrl) {
    super(id, collectionName, label, iconUrl, iconThumbUrl);
  }

  static final class GsonTypeAdapter extends TypeAdapter<Sticker> {
    private final Gson gson;
    /**
     * One cache serves all five fields, because every property is a String; it is filled on first
     * use by either write or read.
     */
    private volatile TypeAdapter<String> string_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, Sticker object) throws IOException {
      // A null sticker is written as a JSON null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Property names map to snake_case keys, e.g. collectionName becomes collection_name; read
      // must use the same spellings or the value is skipped as unknown.
      jsonWriter.name("id");
      // A null id is written as an explicit null; with serializeNulls off, the writer drops the
      // pending key along with it.
      if (object.id() == null) {
        jsonWriter.nullValue();
      } else {
        // The volatile field is read once into a local; concurrent first calls may each fetch the
        // adapter and store it.
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.id());
      }
      jsonWriter.name("collection_name");
      if (object.collectionName() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.collectionName());
      }
      jsonWriter.name("label");
      if (object.label() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.label());
      }
      jsonWriter.name("icon_url");
      if (object.iconUrl() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.iconUrl());
      }
      jsonWriter.name("icon_thumb_url");
      if (object.iconThumbUrl() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.iconThumbUrl());
      }
      jsonWriter.endObject();
    }

    @Override
    public Sticker read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null returns null without creating a builder.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Values go straight into a fresh builder as they are read, so an absent member or a member
      // holding null never calls its setter.
      Sticker.Builder builder = Sticker.builder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null member is consumed and skipped, so the builder is left exactly as if the key
        // were missing.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // A repeated key calls its setter again for each occurrence.
        switch (_name) {
          case "id": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            builder.setId(string_adapter.read(jsonReader));
            break;
          }
          case "collection_name": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            builder.setCollectionName(string_adapter.read(jsonReader));
            break;
          }
          case "label": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            builder.setLabel(string_adapter.read(jsonReader));
            break;
          }
          case "icon_url": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            builder.setIconUrl(string_adapter.read(jsonReader));
            break;
          }
          case "icon_thumb_url": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            builder.setIconThumbUrl(string_adapter.read(jsonReader));
            break;
          }
          default: {
            // Unrecognised keys are skipped together with their full value, however deeply it
            // nests.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Whatever build() requires of properties that were never set applies here, because null and
      // missing members leave setters uncalled.
      return builder.build();
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "Sticker" + ")";
    }
  }
}
