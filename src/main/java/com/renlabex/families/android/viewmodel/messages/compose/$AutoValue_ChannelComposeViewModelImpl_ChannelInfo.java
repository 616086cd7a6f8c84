/*
 * Adds Gson JSON conversion for ChannelInfo on top of the value class. GsonTypeAdapter writes an
 * object as {"id":...,"usersCount":...,"displayName":...}. It reads one back by feeding each
 * recognized key into a ChannelInfo.Builder, whose build requires that all three keys were
 * present.
 */
package com.renlabex.families.android.viewmodel.messages.compose;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_ChannelComposeViewModelImpl_ChannelInfo extends $$AutoValue_ChannelComposeViewModelImpl_ChannelInfo {

  $AutoValue_ChannelComposeViewModelImpl_ChannelInfo(
      String id,
      int usersCount,
      String displayName) {
    super(id, usersCount, displayName);
  }

  static final class GsonTypeAdapter extends TypeAdapter<ChannelComposeViewModelImpl.ChannelInfo> {

    private final Gson gson;
    /**
     * Adapters are looked up from the Gson instance on first use and cached here. volatile makes a
     * reference stored by one thread visible to other threads using the same adapter.
     */
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<Integer> intAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, ChannelComposeViewModelImpl.ChannelInfo object) throws IOException {
      // A null ChannelInfo is written as a JSON null instead of an object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("id");
      // Writes a JSON null when id() returns null. Instances made by this package's constructor
      // never take that branch, because the constructor rejects a null id.
      if (object.id() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.id());
      }
      jsonWriter.name("usersCount");
      TypeAdapter<Integer> intAdapter = this.intAdapter;
      if (intAdapter == null) {
        intAdapter = gson.getAdapter(Integer.class);
        this.intAdapter = intAdapter;
      }
      // usersCount() returns an int, which is boxed for the Integer adapter, so this key is
      // written with a number.
      intAdapter.write(jsonWriter, object.usersCount());
      jsonWriter.name("displayName");
      if (object.displayName() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.displayName());
      }
      jsonWriter.endObject();
    }

    @Override
    public ChannelComposeViewModelImpl.ChannelInfo read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null is consumed and read as a null ChannelInfo.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      ChannelComposeViewModelImpl.ChannelInfo.Builder builder = ChannelComposeViewModelImpl.ChannelInfo.builder();
      while (jsonReader.hasNext()) {
        String name = jsonReader.nextName();
        // A key whose value is null is skipped, which leaves that builder property unset. For
        // example, {"id":null,...} ends with build throwing IllegalStateException naming id,
        // rather than setId throwing NullPointerException.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (name) {
          case "id": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            builder.setId(stringAdapter.read(jsonReader));
            break;
          }
          case "usersCount": {
            TypeAdapter<Integer> intAdapter = this.intAdapter;
            if (intAdapter == null) {
              intAdapter = gson.getAdapter(Integer.class);
              this.intAdapter = intAdapter;
            }
            // The Integer read here is unboxed into setUsersCount's int parameter.
            builder.setUsersCount(intAdapter.read(jsonReader));
            break;
          }
          case "displayName": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            builder.setDisplayName(stringAdapter.read(jsonReader));
            break;
          }
          default: {
            // Unknown keys are skipped, so extra fields in the JSON do not cause a failure.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Throws IllegalStateException listing every key that never appeared with a non-null value.
      return builder.build();
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "ChannelComposeViewModelImpl.ChannelInfo" + ")";
    }
  }

}
