/*
 * Wraps a permissions object under the JSON key "permissions" and converts it with a Gson
 * TypeAdapter. The adapter hands the nested object to whatever adapter Gson provides for
 * PlanningCyclePermissions. That nested adapter is fetched once and cached in a volatile field. A
 * JSON null reads as a null response. A null or missing "permissions" value, or only unknown keys,
 * reads as a response whose permissions are null.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_PlanningCyclePermissionsResponse extends $AutoValue_PlanningCyclePermissionsResponse {

  AutoValue_PlanningCyclePermissionsResponse(
      PlanningCyclePermissions permissions) {
    super(permissions);
  }

  static final class GsonTypeAdapter extends TypeAdapter<PlanningCyclePermissionsResponse> {
    private final Gson gson;
    /**
     * Resolved through gson.getAdapter, so the nested object uses the adapter this same Gson
     * instance has for PlanningCyclePermissions.
     */
    private volatile TypeAdapter<PlanningCyclePermissions> planningcyclepermissions_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, PlanningCyclePermissionsResponse object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("permissions");
      // Null permissions go through nullValue, so the writer's serializeNulls setting decides
      // whether the key appears.
      if (object.permissions() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<PlanningCyclePermissions> planningcyclepermissions_adapter = this.planningcyclepermissions_adapter;
        if (planningcyclepermissions_adapter == null) {
          this.planningcyclepermissions_adapter = planningcyclepermissions_adapter = gson.getAdapter(PlanningCyclePermissions.class);
        }
        planningcyclepermissions_adapter.write(jsonWriter, object.permissions());
      }
      jsonWriter.endObject();
    }

    @Override
    public PlanningCyclePermissionsResponse read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      PlanningCyclePermissions permissions__ = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "permissions": {
            TypeAdapter<PlanningCyclePermissions> planningcyclepermissions_adapter = this.planningcyclepermissions_adapter;
            if (planningcyclepermissions_adapter == null) {
              this.planningcyclepermissions_adapter = planningcyclepermissions_adapter = gson.getAdapter(PlanningCyclePermissions.class);
            }
            // The nested adapter consumes the whole inner object, leaving the reader at this
            // object's next key.
            permissions__ = planningcyclepermissions_adapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // If the JSON lacks "permissions", the response is still built, with permissions null.
      return new AutoValue_PlanningCyclePermissionsResponse(permissions__);
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "PlanningCyclePermissionsResponse" + ")";
    }
  }
}
