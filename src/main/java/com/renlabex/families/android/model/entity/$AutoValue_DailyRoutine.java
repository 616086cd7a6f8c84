/*
 * Converts DailyRoutine values to and from JSON objects through a Gson TypeAdapter nested in an
 * abstract class. The abstract class's constructor only forwards its seven values to the
 * superclass. write emits the keys id, centre_id, child, date, created_at, updated_at and events
 * in that fixed order. read accepts those keys in any order and builds an AutoValue_DailyRoutine
 * from whatever it found. Nested values go to adapters fetched from the supplied Gson and cached
 * on first use, so the JSON form of Child, Date and each event depends on how that Gson instance
 * is configured.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Date;
import java.util.List;

// @formatter:off
@SuppressWarnings({ "ALL", "unchecked" })
abstract class $AutoValue_DailyRoutine extends $$AutoValue_DailyRoutine {

  // Forwards all seven values unchanged and in the same order to the superclass constructor.
  $AutoValue_DailyRoutine(String id, String centreId, Child child, Date date, Date createdAt, Date updatedAt, List<DailyRoutineEvent> events) { super(id, centreId, child, date, createdAt, updatedAt, events); }

  static final class GsonTypeAdapter extends TypeAdapter<DailyRoutine> {
    /**
     * Supplies every nested adapter; it is fixed for the adapter's lifetime.
     */
    private final Gson gson;
    /**
     * Each cached adapter starts null and is filled on first use by either write or read. The
     * field is volatile so other threads see the stored reference. Two racing threads may each
     * call gson.getAdapter and store a result, and each call works with its own local copy.
     */
    private volatile TypeAdapter<String> string_adapter;
    private volatile TypeAdapter<Child> child_adapter;
    /**
     * One Date adapter serves date, created_at and updated_at, so all three share the same
     * encoding.
     */
    private volatile TypeAdapter<Date> date_adapter;
    /**
     * Typed as List<DailyRoutineEvent> so that each element passes through the adapter Gson
     * provides for DailyRoutineEvent.
     */
    private volatile TypeAdapter<List<DailyRoutineEvent>> list__dailyRoutineEvent_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, DailyRoutine object) throws IOException {
      // A null routine becomes a bare JSON null rather than an empty object, matching the null
      // check at the start of read.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("id");
      // A null property is written as an explicit null, so every routine produces all seven keys.
      // Whether the key survives in the output follows the JsonWriter's serializeNulls setting.
      if (object.id() == null) {
        jsonWriter.nullValue();
      } else {
        // The volatile field is read once into a local, so the null check and the write that
        // follows use the same reference.
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.id());
      }
      jsonWriter.name("centre_id");
      if (object.centreId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.centreId());
      }
      jsonWriter.name("child");
      if (object.child() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Child> child_adapter = this.child_adapter;
        if (child_adapter == null) {
          this.child_adapter = child_adapter = gson.getAdapter(Child.class);
        }
        child_adapter.write(jsonWriter, object.child());
      }
      jsonWriter.name("date");
      if (object.date() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Date> date_adapter = this.date_adapter;
        if (date_adapter == null) {
          this.date_adapter = date_adapter = gson.getAdapter(Date.class);
        }
        date_adapter.write(jsonWriter, object.date());
      }
      jsonWriter.name("created_at");
      if (object.createdAt() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Date> date_adapter = this.date_adapter;
        if (date_adapter == null) {
          this.date_adapter = date_adapter = gson.getAdapter(Date.class);
        }
        date_adapter.write(jsonWriter, object.createdAt());
      }
      jsonWriter.name("updated_at");
      if (object.updatedAt() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Date> date_adapter = this.date_adapter;
        if (date_adapter == null) {
          this.date_adapter = date_adapter = gson.getAdapter(Date.class);
        }
        date_adapter.write(jsonWriter, object.updatedAt());
      }
      jsonWriter.name("events");
      if (object.events() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<DailyRoutineEvent>> list__dailyRoutineEvent_adapter = this.list__dailyRoutineEvent_adapter;
        if (list__dailyRoutineEvent_adapter == null) {
          // TypeToken.getParameterized keeps the element type, which List.class alone would lose.
          // The cast is unchecked because getAdapter returns an adapter for a wildcard type.
          this.list__dailyRoutineEvent_adapter = list__dailyRoutineEvent_adapter = (TypeAdapter<List<DailyRoutineEvent>>) gson.getAdapter(TypeToken.getParameterized(List.class, DailyRoutineEvent.class));
        }
        list__dailyRoutineEvent_adapter.write(jsonWriter, object.events());
      }
      jsonWriter.endObject();
    }

    /**
     * Returns null for a JSON null. Otherwise reads one object and fills seven locals by key. For
     * example, {"id":"a","extra":[1,2],"date":null} yields id "a" with all other fields null.
     */
    @Override
    public DailyRoutine read(JsonReader jsonReader) throws IOException {
      JsonToken _peek = jsonReader.peek();
      if (_peek == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Every property starts null and stays null if its key never appears, so a partial object
      // still produces a routine.
      String id = null;
      String centreId = null;
      Child child = null;
      Date date = null;
      Date createdAt = null;
      Date updatedAt = null;
      List<DailyRoutineEvent> events = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A key whose value is JSON null is consumed and ignored, so it never clears an earlier
        // value. For example, {"id":"a","id":null} ends with id "a".
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // A key that repeats with non-null values keeps the last one read.
        switch (_name) {
          case "id": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            id = string_adapter.read(jsonReader);
            break;
          }
          case "centre_id": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            centreId = string_adapter.read(jsonReader);
            break;
          }
          case "child": {
            TypeAdapter<Child> child_adapter = this.child_adapter;
            if (child_adapter == null) {
              this.child_adapter = child_adapter = gson.getAdapter(Child.class);
            }
            child = child_adapter.read(jsonReader);
            break;
          }
          case "date": {
            TypeAdapter<Date> date_adapter = this.date_adapter;
            if (date_adapter == null) {
              this.date_adapter = date_adapter = gson.getAdapter(Date.class);
            }
            date = date_adapter.read(jsonReader);
            break;
          }
          case "created_at": {
            TypeAdapter<Date> date_adapter = this.date_adapter;
            if (date_adapter == null) {
              this.date_adapter = date_adapter = gson.getAdapter(Date.class);
            }
            createdAt = date_adapter.read(jsonReader);
            break;
          }
          case "updated_at": {
            TypeAdapter<Date> date_adapter = this.date_adapter;
            if (date_adapter == null) {
              this.date_adapter = date_adapter = gson.getAdapter(Date.class);
            }
            updatedAt = date_adapter.read(jsonReader);
            break;
          }
          case "events": {
            TypeAdapter<List<DailyRoutineEvent>> list__dailyRoutineEvent_adapter = this.list__dailyRoutineEvent_adapter;
            if (list__dailyRoutineEvent_adapter == null) {
              this.list__dailyRoutineEvent_adapter = list__dailyRoutineEvent_adapter = (TypeAdapter<List<DailyRoutineEvent>>) gson.getAdapter(TypeToken.getParameterized(List.class, DailyRoutineEvent.class));
            }
            events = list__dailyRoutineEvent_adapter.read(jsonReader);
            break;
          }
          // An unknown key has its whole value skipped, including any nested object or array, so
          // extra fields do not stop parsing.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      // Consumes the closing brace so the reader is left just past this object, ready for a caller
      // such as a list adapter to read the next element.
      jsonReader.endObject();
      // Arguments follow the constructor's declared order; date, createdAt and updatedAt share a
      // type, so a misordering would swap them without any error.
      return new AutoValue_DailyRoutine(id, centreId, child, date, createdAt, updatedAt, events);
    }

    /**
     * A fixed label naming the handled type, shown when the adapter is printed.
     */
    @Override
    public String toString() {
      return "TypeAdapter(DailyRoutine)";
    }
  }
}
