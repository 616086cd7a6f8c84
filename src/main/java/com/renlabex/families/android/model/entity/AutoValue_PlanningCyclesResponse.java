/*
 * Carries one page of planning cycles with the token for the next page and maps it to the JSON
 * keys "planning_cycles" and "next_page_token" through a Gson TypeAdapter. The list adapter is
 * obtained from Gson for List<PlanningCycle>, so each element goes through the PlanningCycle
 * adapter Gson provides. The list and String adapters are each looked up once and cached in
 * volatile fields. Reading fills only keys that are present and non-null, skips unknown keys, and
 * returns null for a JSON null.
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

final class AutoValue_PlanningCyclesResponse extends $AutoValue_PlanningCyclesResponse {

  AutoValue_PlanningCyclesResponse(
      List<PlanningCycle> planningCycles,
      String nextPageToken) {
    super(planningCycles, nextPageToken);
  }

  static final class GsonTypeAdapter extends TypeAdapter<PlanningCyclesResponse> {
    private final Gson gson;
    /**
     * Built from a parameterized TypeToken, because asking for List.class alone would lose the
     * PlanningCycle element type.
     */
    private volatile TypeAdapter<List<PlanningCycle>> list_planningcycle_adapter;
    private volatile TypeAdapter<String> string_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter jsonWriter, PlanningCyclesResponse object) throws IOException {
      // A null response is written as JSON null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("planning_cycles");
      // An empty list is written as []. A null list goes through nullValue and is dropped or
      // written as null depending on the writer's serializeNulls setting.
      if (object.planningCycles() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<PlanningCycle>> list_planningcycle_adapter = this.list_planningcycle_adapter;
        if (list_planningcycle_adapter == null) {
          // The cast is unchecked because getAdapter with a TypeToken built at run time returns a
          // wildcard-typed adapter. The token fixes the element type as PlanningCycle.
          this.list_planningcycle_adapter = list_planningcycle_adapter = (TypeAdapter<List<PlanningCycle>>) gson.getAdapter(TypeToken.getParameterized(List.class, PlanningCycle.class));
        }
        list_planningcycle_adapter.write(jsonWriter, object.planningCycles());
      }
      jsonWriter.name("next_page_token");
      if (object.nextPageToken() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.nextPageToken());
      }
      jsonWriter.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public PlanningCyclesResponse read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      List<PlanningCycle> planningCycles__ = null;
      String nextPageToken__ = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null is consumed and skipped, so "planning_cycles": null leaves the list null
        // rather than empty.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "planning_cycles": {
            TypeAdapter<List<PlanningCycle>> list_planningcycle_adapter = this.list_planningcycle_adapter;
            if (list_planningcycle_adapter == null) {
              this.list_planningcycle_adapter = list_planningcycle_adapter = (TypeAdapter<List<PlanningCycle>>) gson.getAdapter(TypeToken.getParameterized(List.class, PlanningCycle.class));
            }
            // Each array element is parsed by the PlanningCycle adapter, and an empty array gives
            // an empty list.
            planningCycles__ = list_planningcycle_adapter.read(jsonReader);
            break;
          }
          case "next_page_token": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            // A missing or null next_page_token leaves nextPageToken__ null.
            nextPageToken__ = string_adapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // For example, {"planning_cycles":[],"extra":1} gives an empty list and a null token, and
      // "extra" is skipped.
      return new AutoValue_PlanningCyclesResponse(planningCycles__, nextPageToken__);
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "PlanningCyclesResponse" + ")";
    }
  }
}
