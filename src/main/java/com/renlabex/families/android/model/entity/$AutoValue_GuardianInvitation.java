/*
 * Gson TypeAdapter that converts GuardianInvitation to and from a JSON object with the keys
 * centre_id, centre_name and children, bound to the properties centreId, centreName and children.
 * write emits every key and uses JSON null for null properties. read consumes and ignores null
 * values and unknown keys, sets the rest on a GuardianInvitation.Builder, and returns
 * builder.build() after the object closes. The String and List<Child> adapters come from the
 * shared Gson on first use and are cached in volatile fields.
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

abstract class $AutoValue_GuardianInvitation extends $$AutoValue_GuardianInvitation {

  $AutoValue_GuardianInvitation(
      String centreId,
      String centreName,
      List<Child> children) {
    super(centreId, centreName, children);
  }

  static final class GsonTypeAdapter extends TypeAdapter<GuardianInvitation> {
    private final Gson gson;
    private volatile TypeAdapter<String> string_adapter;
    /**
     * Holds the adapter for List<Child>, built from a parameterized TypeToken so that each element
     * is read as a Child.
     */
    private volatile TypeAdapter<List<Child>> list_child_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter jsonWriter, GuardianInvitation object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // camelCase properties are written under snake_case keys. read matches the same literal
      // strings, so renaming a key on only one side would break round-trips.
      jsonWriter.name("centre_id");
      if (object.centreId() == null) {
        jsonWriter.nullValue();
      } else {
        // Both centre fields share one cached String adapter, fetched by whichever branch runs
        // first.
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.centreId());
      }
      jsonWriter.name("centre_name");
      if (object.centreName() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.centreName());
      }
      jsonWriter.name("children");
      if (object.children() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Child>> list_child_adapter = this.list_child_adapter;
        if (list_child_adapter == null) {
          // The unchecked cast is needed because Gson returns a wildcard adapter for a TypeToken
          // built at runtime.
          this.list_child_adapter = list_child_adapter = (TypeAdapter<List<Child>>) gson.getAdapter(TypeToken.getParameterized(List.class, Child.class));
        }
        list_child_adapter.write(jsonWriter, object.children());
      }
      jsonWriter.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public GuardianInvitation read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null returns null before beginObject is attempted.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      GuardianInvitation.Builder builder = GuardianInvitation.builder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed and skipped, so {"centre_id":null} leaves centreId unset.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Key matching is exact and case-sensitive. centreId or Centre_Id would fall through to
        // default and be skipped.
        switch (_name) {
          case "centre_id": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            builder.setCentreId(string_adapter.read(jsonReader));
            break;
          }
          case "centre_name": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            builder.setCentreName(string_adapter.read(jsonReader));
            break;
          }
          case "children": {
            TypeAdapter<List<Child>> list_child_adapter = this.list_child_adapter;
            if (list_child_adapter == null) {
              this.list_child_adapter = list_child_adapter = (TypeAdapter<List<Child>>) gson.getAdapter(TypeToken.getParameterized(List.class, Child.class));
            }
            builder.setChildren(list_child_adapter.read(jsonReader));
            break;
          }
          // Skips the value of any unknown key, whole objects and arrays included.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // The builder receives only the keys present and non-null in the JSON and decides at build()
      // what is required.
      return builder.build();
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "GuardianInvitation" + ")";
    }
  }
}
