/*
 * Converts DailyRoutinesResponse values to and from a JSON object holding a list of routines under
 * daily_routines and a string under next_page_token. write always emits both keys in that order,
 * writing an explicit null for a missing value. read accepts them in any order, ignores null
 * values and unknown keys, and builds an AutoValue_DailyRoutinesResponse. Each routine in the list
 * is converted by whatever adapter the supplied Gson returns for DailyRoutine.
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

// @formatter:off
@SuppressWarnings({ "ALL", "unchecked" })
abstract class $AutoValue_DailyRoutinesResponse extends $$AutoValue_DailyRoutinesResponse {

  // Forwards the list and the string to the superclass unchanged.
  $AutoValue_DailyRoutinesResponse(List<DailyRoutine> dailyRoutines, String nextPageToken) { super(dailyRoutines, nextPageToken); }

  static final class GsonTypeAdapter extends TypeAdapter<DailyRoutinesResponse> {
    private final Gson gson;
    /**
     * Holds the list adapter once it is fetched; it stays null until first use.
     */
    private volatile TypeAdapter<List<DailyRoutine>> list__dailyRoutine_adapter;
    private volatile TypeAdapter<String> string_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, DailyRoutinesResponse object) throws IOException {
      // A null response becomes a bare JSON null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("daily_routines");
      if (object.dailyRoutines() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<DailyRoutine>> list__dailyRoutine_adapter = this.list__dailyRoutine_adapter;
        if (list__dailyRoutine_adapter == null) {
          // The parameterized token makes Gson convert each element as a DailyRoutine. The
          // unchecked cast narrows the wildcard adapter that getAdapter returns.
          this.list__dailyRoutine_adapter = list__dailyRoutine_adapter = (TypeAdapter<List<DailyRoutine>>) gson.getAdapter(TypeToken.getParameterized(List.class, DailyRoutine.class));
        }
        list__dailyRoutine_adapter.write(jsonWriter, object.dailyRoutines());
      }
      jsonWriter.name("next_page_token");
      if (object.nextPageToken() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        // The token string is written as-is, with no parsing or validation here.
        string_adapter.write(jsonWriter, object.nextPageToken());
      }
      jsonWriter.endObject();
    }

    @Override
    public DailyRoutinesResponse read(JsonReader jsonReader) throws IOException {
      JsonToken _peek = jsonReader.peek();
      if (_peek == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      List<DailyRoutine> dailyRoutines = null;
      String nextPageToken = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed without assignment, so it leaves the field at its earlier
        // value, which is null unless the key appeared before.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "daily_routines": {
            TypeAdapter<List<DailyRoutine>> list__dailyRoutine_adapter = this.list__dailyRoutine_adapter;
            if (list__dailyRoutine_adapter == null) {
              this.list__dailyRoutine_adapter = list__dailyRoutine_adapter = (TypeAdapter<List<DailyRoutine>>) gson.getAdapter(TypeToken.getParameterized(List.class, DailyRoutine.class));
            }
            dailyRoutines = list__dailyRoutine_adapter.read(jsonReader);
            break;
          }
          case "next_page_token": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            nextPageToken = string_adapter.read(jsonReader);
            break;
          }
          // Skips the whole value of an unknown key so that reading continues at the next key.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Fields with no key in the input arrive here as null.
      return new AutoValue_DailyRoutinesResponse(dailyRoutines, nextPageToken);
    }

    @Override
    public String toString() {
      return "TypeAdapter(DailyRoutinesResponse)";
    }
  }
}
