/*
 * Holds one nullable Boolean permission under the JSON key "comment" and converts it with a Gson
 * TypeAdapter. write emits an object with that key and leaves it to JsonWriter's null handling
 * whether a null value shows up. read takes the key in any position, treats a JSON null or a
 * missing key as null, and skips any other key.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_PlanningCyclePermissions extends $AutoValue_PlanningCyclePermissions {

  AutoValue_PlanningCyclePermissions(
      Boolean comment) {
    super(comment);
  }

  static final class GsonTypeAdapter extends TypeAdapter<PlanningCyclePermissions> {
    private final Gson gson;
    /**
     * Looked up from Gson on the first non-null comment and reused afterwards. A race between
     * threads only repeats the lookup.
     */
    private volatile TypeAdapter<Boolean> boolean_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, PlanningCyclePermissions object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("comment");
      if (object.comment() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
        if (boolean_adapter == null) {
          this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
        }
        boolean_adapter.write(jsonWriter, object.comment());
      }
      jsonWriter.endObject();
    }

    @Override
    public PlanningCyclePermissions read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      Boolean comment__ = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // The null is consumed here so the Boolean adapter never sees it, and comment__ stays
        // null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "comment": {
            TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
            if (boolean_adapter == null) {
              this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
            }
            comment__ = boolean_adapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // For example, {"comment":false} yields comment false, while {"other":true} yields comment
      // null because the unknown key is skipped.
      return new AutoValue_PlanningCyclePermissions(comment__);
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "PlanningCyclePermissions" + ")";
    }
  }
}
