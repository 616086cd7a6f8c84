/*
 * Converts PlanningCycleNotification values to and from a JSON object with the keys action and
 * planning_cycle_id. Both keys are handled by one String adapter taken from the Gson instance. The
 * outer class passes both values to the $$AutoValue_PlanningCycleNotification superclass, and the
 * nested GsonTypeAdapter holds the JSON logic. write and read share the adapter cache: whichever
 * runs first fills it, and later calls reuse it.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_PlanningCycleNotification extends $$AutoValue_PlanningCycleNotification {

  $AutoValue_PlanningCycleNotification(
      String action,
      String planningCycleId) {
    super(action, planningCycleId);
  }

  static final class GsonTypeAdapter extends TypeAdapter<PlanningCycleNotification> {
    private final Gson gson;
    /**
     * Filled on first use. Because it is volatile, a store is seen by other threads; if two
     * threads race, each may fetch an adapter and the last store stays.
     */
    private volatile TypeAdapter<String> string_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, PlanningCycleNotification object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("action");
      // A null property still writes its key and then null. Whether that pair reaches the output
      // depends on the writer's serializeNulls setting.
      if (object.action() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.action());
      }
      jsonWriter.name("planning_cycle_id");
      if (object.planningCycleId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.planningCycleId());
      }
      jsonWriter.endObject();
    }

    @Override
    public PlanningCycleNotification read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String action__ = null;
      String planningCycleId__ = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed and skipped, so {"action": null} gives the same result as
        // leaving the key out: action stays null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "action": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            action__ = string_adapter.read(jsonReader);
            break;
          }
          case "planning_cycle_id": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            planningCycleId__ = string_adapter.read(jsonReader);
            break;
          }
          // The value of an unknown key is skipped whole, including nested objects or arrays, so
          // the next nextName call lands on a name.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_PlanningCycleNotification(action__, planningCycleId__);
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "PlanningCycleNotification" + ")";
    }
  }
}
