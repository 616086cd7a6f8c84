/*
 * Reads and writes a planning cycle descriptor with Gson as a JSON object holding a single "id"
 * key, and reads and writes a null descriptor as JSON null. The String adapter is fetched from the
 * Gson instance on first use and cached in a volatile field, so later calls skip the lookup.
 */
package com.renlabex.families.android.viewmodel.timeline.plans.service;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_PlanningCycleDescriptor extends $$AutoValue_PlanningCycleDescriptor {

  $AutoValue_PlanningCycleDescriptor(
      final String id) {
    super(id);
  }

  static final class GsonTypeAdapter extends TypeAdapter<PlanningCycleDescriptor> {
    private final Gson gson;
    private volatile TypeAdapter<String> stringAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, PlanningCycleDescriptor object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("id");
      // A null id is written as "id": null rather than left out.
      if (object.id() == null) {
        jsonWriter.nullValue();
      }
      else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.id());
      }
      jsonWriter.endObject();
    }

    @Override
    public PlanningCycleDescriptor read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String id = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A key whose value is JSON null is consumed and skipped, which leaves id null. Unknown
        // keys are skipped as well, so {"id":"a","x":1} reads as id "a".
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "id": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            id = stringAdapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // If no usable id key was read, the descriptor is built with a null id.
      return new AutoValue_PlanningCycleDescriptor(
        id);
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "PlanningCycleDescriptor" + ")";
    }
  }
}
