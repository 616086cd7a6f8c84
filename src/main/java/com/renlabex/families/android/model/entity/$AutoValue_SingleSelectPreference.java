/*
 * Maps a single-select preference, made of a title, a value and a list of options, to and from a
 * JSON object with the keys title, value and options. The abstract class only passes its three
 * properties up to its superclass, and the nested adapter does all the JSON work. write emits the
 * three keys in a fixed order. read accepts them in any order, collects them into locals and then
 * builds one AutoValue_SingleSelectPreference. Both directions fetch their sub-adapters from the
 * shared Gson instance on first use and keep them in volatile fields for later calls.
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

abstract class $AutoValue_SingleSelectPreference extends $$AutoValue_SingleSelectPreference {

  $AutoValue_SingleSelectPreference(
      String title,
      String value,
      List<SingleSelectOption> options) {
    super(title, value, options);
  }

  static final class GsonTypeAdapter extends TypeAdapter<SingleSelectPreference> {
    /**
     * Source of every sub-adapter, so the adapters registered on this Gson instance decide how
     * strings and options are encoded.
     */
    private final Gson gson;
    /**
     * Lazily filled cache shared by title and value in both write and read; it stays null until
     * the first non-null string is handled.
     */
    private volatile TypeAdapter<String> string_adapter;
    private volatile TypeAdapter<List<SingleSelectOption>> list_singleselectoption_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter jsonWriter, SingleSelectPreference object) throws IOException {
      // A null preference becomes a JSON null rather than an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("title");
      // A null property is written as an explicit null after its name; if the JsonWriter has
      // serializeNulls off, nullValue drops the pending name and the key disappears.
      if (object.title() == null) {
        jsonWriter.nullValue();
      } else {
        // The volatile field is read once into a local and used from there; concurrent first calls
        // may each do the lookup and each store the result.
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.title());
      }
      jsonWriter.name("value");
      if (object.value() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.value());
      }
      jsonWriter.name("options");
      if (object.options() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<SingleSelectOption>> list_singleselectoption_adapter = this.list_singleselectoption_adapter;
        if (list_singleselectoption_adapter == null) {
          // Looking up by a parameterized List<SingleSelectOption> token makes each element go
          // through Gson's adapter for SingleSelectOption; the cast only restates that type.
          this.list_singleselectoption_adapter = list_singleselectoption_adapter = (TypeAdapter<List<SingleSelectOption>>) gson.getAdapter(TypeToken.getParameterized(List.class, SingleSelectOption.class));
        }
        list_singleselectoption_adapter.write(jsonWriter, object.options());
      }
      jsonWriter.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public SingleSelectPreference read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null reads back as null instead of a preference.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String title__ = null;
      String value__ = null;
      List<SingleSelectOption> options__ = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A member whose value is JSON null is consumed and skipped, so its local keeps its
        // initial null, just as if the key were absent.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // If a key repeats, the later value overwrites the earlier one, e.g.
        // {"value":"a","value":"b"} leaves value__ = "b".
        switch (_name) {
          case "title": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            title__ = string_adapter.read(jsonReader);
            break;
          }
          case "value": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            value__ = string_adapter.read(jsonReader);
            break;
          }
          case "options": {
            TypeAdapter<List<SingleSelectOption>> list_singleselectoption_adapter = this.list_singleselectoption_adapter;
            if (list_singleselectoption_adapter == null) {
              this.list_singleselectoption_adapter = list_singleselectoption_adapter = (TypeAdapter<List<SingleSelectOption>>) gson.getAdapter(TypeToken.getParameterized(List.class, SingleSelectOption.class));
            }
            options__ = list_singleselectoption_adapter.read(jsonReader);
            break;
          }
          default: {
            // An unknown key has its whole value skipped, nested objects included, so extra fields
            // do not break the parse.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Missing keys reach the constructor as null; any checks on them belong to the constructor
      // chain.
      return new AutoValue_SingleSelectPreference(title__, value__, options__);
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "SingleSelectPreference" + ")";
    }
  }
}
