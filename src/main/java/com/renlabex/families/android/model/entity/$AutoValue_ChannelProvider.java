/*
 * Reads and writes ChannelProvider objects as JSON with the keys name, description, icon_url and
 * uri. All four fields are strings, so write and read share a single String adapter, taken from
 * Gson the first time any field needs it. write always emits the four keys in that order. read
 * accepts them in any order, ignores unknown keys and null values, and builds the result through
 * ChannelProvider.Builder.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_ChannelProvider extends $$AutoValue_ChannelProvider {
  /**
   * Passes the four strings by position to $$AutoValue_ChannelProvider; swapping two arguments
   * would still compile because all four share the type String.
   */
  $AutoValue_ChannelProvider(
      String name,
      String description,
      String iconUrl,
      String uri) {
    super(name, description, iconUrl, uri);
  }

  static final class GsonTypeAdapter extends TypeAdapter<ChannelProvider> {
    private final Gson gson;
    /**
     * One field serves every key; once it is set, later write and read calls reuse it without
     * asking gson again.
     */
    private volatile TypeAdapter<String> stringAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void write(JsonWriter out, ChannelProvider value) throws IOException {
      // A null provider becomes a JSON null, and read turns that back into null.
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name("name");
      if (value.name() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(out, value.name());
      }
      out.name("description");
      if (value.description() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(out, value.description());
      }
      // The JSON key icon_url corresponds to iconUrl on the model; read matches the same key, so
      // both spellings must change together.
      out.name("icon_url");
      if (value.iconUrl() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(out, value.iconUrl());
      }
      out.name("uri");
      if (value.uri() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(out, value.uri());
      }
      out.endObject();
    }

    @Override
    public ChannelProvider read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      // beginObject throws if the next token is an array or a bare value, so only a JSON object or
      // a null gets this far.
      in.beginObject();
      ChannelProvider.Builder builder = ChannelProvider.builder();
      while (in.hasNext()) {
        String _name = in.nextName();
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        // Example: {"uri":"x","name":"N","icon":"i"} calls setUri("x") and then setName("N"),
        // skips icon because only icon_url matches, and leaves description unset.
        switch (_name) {
          case "name": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            builder.setName(stringAdapter.read(in));
            break;
          }
          case "description": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            builder.setDescription(stringAdapter.read(in));
            break;
          }
          case "icon_url": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            builder.setIconUrl(stringAdapter.read(in));
            break;
          }
          case "uri": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            builder.setUri(stringAdapter.read(in));
            break;
          }
          default: {
            in.skipValue();
            break;
          }
        }
      }
      // Closes the object before building, so the reader is positioned after it for whatever
      // follows.
      in.endObject();
      return builder.build();
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "ChannelProvider" + ")";
    }
  }

}
