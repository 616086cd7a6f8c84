/*
 * Serializes a BooleanPreference, a title plus a boxed Boolean value, as a two-key JSON object and
 * parses it back through BooleanPreference.Builder. Its String and Boolean adapters are looked up
 * from Gson on first use and cached for later calls.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_BooleanPreference extends $$AutoValue_BooleanPreference {
  /**
   * Hands title and value unchanged to $$AutoValue_BooleanPreference.
   */
  $AutoValue_BooleanPreference(
      String title,
      Boolean value) {
    super(title, value);
  }

  static final class GsonTypeAdapter extends TypeAdapter<BooleanPreference> {
    private final Gson gson;
    private volatile TypeAdapter<String> stringAdapter;
    /**
     * A boxed Boolean adapter, because value is a Boolean object that may be null.
     */
    private volatile TypeAdapter<Boolean> booleanAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void write(JsonWriter out, BooleanPreference value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name("title");
      if (value.title() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(out, value.title());
      }
      out.name("value");
      // Because value is a Boolean object it can be null, and in that case a JSON null is written
      // rather than false.
      if (value.value() == null) {
        out.nullValue();
      } else {
        TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
        if (booleanAdapter == null) {
          this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
        }
        booleanAdapter.write(out, value.value());
      }
      out.endObject();
    }

    @Override
    public BooleanPreference read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      BooleanPreference.Builder builder = BooleanPreference.builder();
      while (in.hasNext()) {
        String _name = in.nextName();
        // A null such as {"value": null} is consumed and setValue is never called, so the builder
        // keeps whatever it held before.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        switch (_name) {
          case "title": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            builder.setTitle(stringAdapter.read(in));
            break;
          }
          case "value": {
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
            }
            // With Gson's built-in Boolean adapter, a quoted string is accepted too: "true" in any
            // letter case reads as true and any other string as false.
            builder.setValue(booleanAdapter.read(in));
            break;
          }
          default: {
            in.skipValue();
            break;
          }
        }
      }
      // Must follow the loop so the closing brace is consumed before build runs.
      in.endObject();
      return builder.build();
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "BooleanPreference" + ")";
    }
  }

}
