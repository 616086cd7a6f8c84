/*
 * Converts DailyRoutineEvent values to and from JSON objects with a Gson TypeAdapter nested in an
 * abstract class. That class's constructor forwards its eight values to the superclass. write
 * always emits id, title, description, detail_colour, detail_medium, occurred_at, created_at and
 * updated_at in that order. read takes them in any order, ignores null values and unknown keys,
 * and builds an AutoValue_DailyRoutineEvent. Only three cached adapters are used: one for String
 * shared by four keys, one for Media, and one for Date shared by three keys. Each comes from the
 * supplied Gson on first use.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Date;

// @formatter:off
@SuppressWarnings({ "ALL", "unchecked" })
abstract class $AutoValue_DailyRoutineEvent extends $$AutoValue_DailyRoutineEvent {

  // Hands all eight values to the superclass in the same order, with no checks of its own.
  $AutoValue_DailyRoutineEvent(String id, String title, String description, String detailColour, Media detailMedium, Date occurredAt, Date createdAt, Date updatedAt) { super(id, title, description, detailColour, detailMedium, occurredAt, createdAt, updatedAt); }

  static final class GsonTypeAdapter extends TypeAdapter<DailyRoutineEvent> {
    /**
     * Source of every nested adapter; it is set once in the constructor.
     */
    private final Gson gson;
    /**
     * Shared by id, title, description and detail_colour, so the first of those to be handled
     * fills the cache for the others.
     */
    private volatile TypeAdapter<String> string_adapter;
    /**
     * Converts the single detail_medium value. Its JSON form is decided by whatever adapter Gson
     * returns for Media.
     */
    private volatile TypeAdapter<Media> media_adapter;
    /**
     * Volatile and filled lazily. Concurrent first calls may each fetch and store an adapter, and
     * each call keeps using its own local copy.
     */
    private volatile TypeAdapter<Date> date_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, DailyRoutineEvent object) throws IOException {
      // A null event is written as a bare JSON null, which read maps back to null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("id");
      // Null properties become explicit JSON nulls, so the object lists all eight keys unless the
      // writer is set to drop null values.
      if (object.id() == null) {
        jsonWriter.nullValue();
      } else {
        // Copy the volatile field once so the check and the use see the same adapter.
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.id());
      }
      jsonWriter.name("title");
      if (object.title() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.title());
      }
      jsonWriter.name("description");
      if (object.description() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.description());
      }
      jsonWriter.name("detail_colour");
      if (object.detailColour() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.detailColour());
      }
      jsonWriter.name("detail_medium");
      if (object.detailMedium() == null) {
        jsonWriter.nullValue();
      } else {
        // Media is delegated whole, so any nesting inside detail_medium is handled by that
        // adapter, not here.
        TypeAdapter<Media> media_adapter = this.media_adapter;
        if (media_adapter == null) {
          this.media_adapter = media_adapter = gson.getAdapter(Media.class);
        }
        media_adapter.write(jsonWriter, object.detailMedium());
      }
      jsonWriter.name("occurred_at");
      if (object.occurredAt() == null) {
        jsonWriter.nullValue();
      } else {
        // occurred_at, created_at and updated_at are encoded with one Date adapter and so always
        // share a format.
        TypeAdapter<Date> date_adapter = this.date_adapter;
        if (date_adapter == null) {
          this.date_adapter = date_adapter = gson.getAdapter(Date.class);
        }
        date_adapter.write(jsonWriter, object.occurredAt());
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
      jsonWriter.endObject();
    }

    @Override
    public DailyRoutineEvent read(JsonReader jsonReader) throws IOException {
      JsonToken _peek = jsonReader.peek();
      if (_peek == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Every local begins null, so a key that is absent, or only ever null, leaves that field
      // null in the result.
      String id = null;
      String title = null;
      String description = null;
      String detailColour = null;
      Media detailMedium = null;
      Date occurredAt = null;
      Date createdAt = null;
      Date updatedAt = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Consumes a JSON null and moves on without touching the field, so a null can never
        // overwrite a value read earlier for the same key.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Matching is exact and case-sensitive on the snake_case names; a key such as detailColour
        // would fall through to the default branch.
        switch (_name) {
          case "id": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            id = string_adapter.read(jsonReader);
            break;
          }
          case "title": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            title = string_adapter.read(jsonReader);
            break;
          }
          case "description": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            description = string_adapter.read(jsonReader);
            break;
          }
          case "detail_colour": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            detailColour = string_adapter.read(jsonReader);
            break;
          }
          case "detail_medium": {
            TypeAdapter<Media> media_adapter = this.media_adapter;
            if (media_adapter == null) {
              this.media_adapter = media_adapter = gson.getAdapter(Media.class);
            }
            // Reads the nested value in full, leaving the reader at the next key of this object.
            detailMedium = media_adapter.read(jsonReader);
            break;
          }
          case "occurred_at": {
            TypeAdapter<Date> date_adapter = this.date_adapter;
            if (date_adapter == null) {
              this.date_adapter = date_adapter = gson.getAdapter(Date.class);
            }
            occurredAt = date_adapter.read(jsonReader);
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
          // Skips the complete value of any unrecognised key, including nested arrays and objects,
          // so that hasNext continues at the next key.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      // Must run after the loop to consume the closing brace, keeping the stream in step for a
      // surrounding array or object.
      jsonReader.endObject();
      // Argument order must match the constructor. Several parameters share a type, so a mistake
      // here would compile and quietly swap values.
      return new AutoValue_DailyRoutineEvent(id, title, description, detailColour, detailMedium, occurredAt, createdAt, updatedAt);
    }

    /**
     * Returns a fixed label identifying the handled type.
     */
    @Override
    public String toString() {
      return "TypeAdapter(DailyRoutineEvent)";
    }
  }
}
