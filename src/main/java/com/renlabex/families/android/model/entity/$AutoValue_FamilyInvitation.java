/*
 * Gson TypeAdapter that converts FamilyInvitation to and from a JSON object holding one key,
 * children, an array of Child values. write emits the key with JSON null when the list is null.
 * read skips null values and unknown keys, passes the list to a FamilyInvitation.Builder, and
 * returns builder.build(). The List<Child> adapter is requested from the shared Gson on first use
 * and cached.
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

abstract class $AutoValue_FamilyInvitation extends $$AutoValue_FamilyInvitation {

  $AutoValue_FamilyInvitation(
      List<Child> children) {
    super(children);
  }

  static final class GsonTypeAdapter extends TypeAdapter<FamilyInvitation> {
    private final Gson gson;
    /**
     * volatile so a cached adapter is seen by other threads. A race only makes Gson build the
     * adapter twice.
     */
    private volatile TypeAdapter<List<Child>> list_child_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter jsonWriter, FamilyInvitation object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("children");
      // A null list is written as "children":null, so the key is always present in the output.
      if (object.children() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Child>> list_child_adapter = this.list_child_adapter;
        if (list_child_adapter == null) {
          // The cast is unchecked because getParameterized returns TypeToken<?>. The element type
          // Child keeps each entry going through Gson's Child adapter.
          this.list_child_adapter = list_child_adapter = (TypeAdapter<List<Child>>) gson.getAdapter(TypeToken.getParameterized(List.class, Child.class));
        }
        list_child_adapter.write(jsonWriter, object.children());
      }
      jsonWriter.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public FamilyInvitation read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      FamilyInvitation.Builder builder = FamilyInvitation.builder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // {"children":null} is consumed and leaves children unset on the builder.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "children": {
            TypeAdapter<List<Child>> list_child_adapter = this.list_child_adapter;
            if (list_child_adapter == null) {
              this.list_child_adapter = list_child_adapter = (TypeAdapter<List<Child>>) gson.getAdapter(TypeToken.getParameterized(List.class, Child.class));
            }
            builder.setChildren(list_child_adapter.read(jsonReader));
            break;
          }
          // Any key other than children is skipped with its whole value.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Runs after endObject, so the whole object has been consumed before the builder is checked.
      return builder.build();
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "FamilyInvitation" + ")";
    }
  }
}
