/*
 * Converts NotificationPreference values to and from JSON objects with the keys id, type, boolean
 * and single_select. The two nested preference objects are handed to adapters from the supplied
 * Gson. Adapters are looked up on first use and cached in volatile fields that write and read
 * share. write names all four keys in that order, while read accepts them in any order and fills a
 * builder, calling a setter only for keys present with a non-null value.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Adds no state; its constructor forwards the four properties to
 * $$AutoValue_NotificationPreference, and it hosts the Gson adapter.
 */
abstract class $AutoValue_NotificationPreference extends $$AutoValue_NotificationPreference {

  $AutoValue_NotificationPreference(
      String id,
      String type,
      BooleanPreference boolean_,
      SingleSelectPreference singleSelect) {
    // id and type are both String, so swapping them here compiles but exchanges their values.
    super(id, type, boolean_, singleSelect);
  }

  static final class GsonTypeAdapter extends TypeAdapter<NotificationPreference> {

    private final Gson gson;
    /**
     * One String adapter serves both id and type.
     */
    private volatile TypeAdapter<String> string_adapter;
    private volatile TypeAdapter<BooleanPreference> booleanPreference_adapter;
    private volatile TypeAdapter<SingleSelectPreference> singleSelectPreference_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, NotificationPreference object) throws IOException {
      // A null preference is written as JSON null, which read turns back into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("id");
      if (object.id() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> tmpTypeAdapter = this.string_adapter;
        if (tmpTypeAdapter == null) {
          tmpTypeAdapter = gson.getAdapter(String.class);
          this.string_adapter = tmpTypeAdapter;
        }
        tmpTypeAdapter.write(jsonWriter, object.id());
      }
      jsonWriter.name("type");
      if (object.type() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> tmpTypeAdapter = this.string_adapter;
        if (tmpTypeAdapter == null) {
          tmpTypeAdapter = gson.getAdapter(String.class);
          this.string_adapter = tmpTypeAdapter;
        }
        tmpTypeAdapter.write(jsonWriter, object.type());
      }
      // The JSON key is boolean while the accessor is boolean_, since boolean cannot be a Java
      // identifier. Renaming either side breaks round trips.
      jsonWriter.name("boolean");
      if (object.boolean_() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<BooleanPreference> tmpTypeAdapter = this.booleanPreference_adapter;
        if (tmpTypeAdapter == null) {
          tmpTypeAdapter = gson.getAdapter(BooleanPreference.class);
          this.booleanPreference_adapter = tmpTypeAdapter;
        }
        tmpTypeAdapter.write(jsonWriter, object.boolean_());
      }
      jsonWriter.name("single_select");
      if (object.singleSelect() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<SingleSelectPreference> tmpTypeAdapter = this.singleSelectPreference_adapter;
        if (tmpTypeAdapter == null) {
          tmpTypeAdapter = gson.getAdapter(SingleSelectPreference.class);
          this.singleSelectPreference_adapter = tmpTypeAdapter;
        }
        tmpTypeAdapter.write(jsonWriter, object.singleSelect());
      }
      jsonWriter.endObject();
    }

    @Override
    public NotificationPreference read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      // Any token other than null or an object makes beginObject throw.
      jsonReader.beginObject();
      NotificationPreference.Builder builder0 = NotificationPreference.builder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value leaves the matching builder property untouched. For example,
        // {"type":"x","boolean":null} calls only setType before build().
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "id": {
            TypeAdapter<String> tmpTypeAdapter = this.string_adapter;
            if (tmpTypeAdapter == null) {
              tmpTypeAdapter = gson.getAdapter(String.class);
              this.string_adapter = tmpTypeAdapter;
            }
            builder0.setId(tmpTypeAdapter.read(jsonReader));
            break;
          }
          case "type": {
            TypeAdapter<String> tmpTypeAdapter = this.string_adapter;
            if (tmpTypeAdapter == null) {
              tmpTypeAdapter = gson.getAdapter(String.class);
              this.string_adapter = tmpTypeAdapter;
            }
            builder0.setType(tmpTypeAdapter.read(jsonReader));
            break;
          }
          case "boolean": {
            TypeAdapter<BooleanPreference> tmpTypeAdapter = this.booleanPreference_adapter;
            if (tmpTypeAdapter == null) {
              tmpTypeAdapter = gson.getAdapter(BooleanPreference.class);
              this.booleanPreference_adapter = tmpTypeAdapter;
            }
            builder0.setBoolean_(tmpTypeAdapter.read(jsonReader));
            break;
          }
          case "single_select": {
            TypeAdapter<SingleSelectPreference> tmpTypeAdapter = this.singleSelectPreference_adapter;
            if (tmpTypeAdapter == null) {
              tmpTypeAdapter = gson.getAdapter(SingleSelectPreference.class);
              this.singleSelectPreference_adapter = tmpTypeAdapter;
            }
            builder0.setSingleSelect(tmpTypeAdapter.read(jsonReader));
            break;
          }
          // Unknown keys are skipped with their full value, nested content included.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Whatever build() requires of unset properties applies to every key that was missing or
      // null.
      return builder0.build();
    }

    /**
     * The label names the target type and plays no part in conversion.
     */
    @Override
    public String toString() {
      return "TypeAdapter(" + "NotificationPreference" + ")";
    }
  }
}
