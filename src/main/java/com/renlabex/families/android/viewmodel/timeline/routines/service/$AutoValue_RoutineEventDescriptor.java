/*
 * Converts a RoutineEventDescriptor to and from a JSON object with a single "id" field using Gson.
 * The String adapter is fetched from Gson on first use and cached in a volatile field that write
 * and read share; if two threads race, both fetch it and the last assignment stays. Writing emits
 * JSON null for a null descriptor and "id": null for a null id. Reading turns a JSON null into a
 * null descriptor and skips fields whose value is null, so a missing or null "id" yields a
 * descriptor built with a null id.
 */
package com.renlabex.families.android.viewmodel.timeline.routines.service;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_RoutineEventDescriptor extends $$AutoValue_RoutineEventDescriptor {

  $AutoValue_RoutineEventDescriptor(String id) {
    super(id);
  }

  static final class GsonTypeAdapter extends TypeAdapter<RoutineEventDescriptor> {

    private final Gson gson;
    private volatile TypeAdapter<String> string_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, RoutineEventDescriptor object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("id");
      if (object.id() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.id());
      }
      jsonWriter.endObject();
    }

    @Override
    public RoutineEventDescriptor read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String id = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "id":
              TypeAdapter<String> string_adapter = this.string_adapter;
              if (string_adapter == null) {
                this.string_adapter = string_adapter = gson.getAdapter(String.class);
              }
              id = string_adapter.read(jsonReader);
              break;
          default:
              // Skipping the value of an unrecognised name moves the reader on to the next name,
              // so extra fields in the JSON do not stop parsing.
              jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      return new AutoValue_RoutineEventDescriptor(id);
    }

    @Override
    public String toString() {
      return "TypeAdapter(RoutineEventDescriptor)";
    }
  }
}
