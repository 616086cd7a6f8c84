/*
 * Describes a planning cycle record (id, title, display subtitle, owning user, child and comment
 * counts, and created/updated timestamps) and maps it to and from a JSON object with snake_case
 * keys through a Gson TypeAdapter. write emits the eight keys in a fixed order, while read accepts
 * them in any order and ignores unknown keys and nulls. Four volatile fields cache the String,
 * User, Integer and Date adapters. Each is looked up from Gson on first use and shared by every
 * field of that type.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Date;

final class AutoValue_PlanningCycle extends $AutoValue_PlanningCycle {

  /**
   * read calls this with null for each key that was missing or null in the JSON.
   */
  AutoValue_PlanningCycle(
      String id,
      String title,
      String displaySubtitle,
      User user,
      Integer childCount,
      Integer commentCount,
      Date createdAt,
      Date updatedAt) {
    super(id, title, displaySubtitle, user, childCount, commentCount, createdAt, updatedAt);
  }

  static final class GsonTypeAdapter extends TypeAdapter<PlanningCycle> {
    /**
     * User and Date conversion follows whatever adapters and settings this Gson instance was built
     * with.
     */
    private final Gson gson;
    /**
     * One String adapter serves id, title and display_subtitle, and one Integer adapter serves
     * both counts.
     */
    private volatile TypeAdapter<String> string_adapter;
    private volatile TypeAdapter<User> user_adapter;
    private volatile TypeAdapter<Integer> integer_adapter;
    private volatile TypeAdapter<Date> date_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, PlanningCycle object) throws IOException {
      // A null cycle becomes JSON null, the counterpart of read's null return.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Keys are written in this order; read does not rely on it.
      jsonWriter.name("id");
      if (object.id() == null) {
        // nullValue leaves it to the writer's serializeNulls setting whether this key appears with
        // null or is dropped.
        jsonWriter.nullValue();
      } else {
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
        // The cache is re-read into a local for each field. After a non-null id the String lookup
        // is already done; if id was null, the lookup happens first here.
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.title());
      }
      jsonWriter.name("display_subtitle");
      if (object.displaySubtitle() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.displaySubtitle());
      }
      jsonWriter.name("user");
      // The nested user object is written by Gson's User adapter, in whatever shape that adapter
      // produces.
      if (object.user() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<User> user_adapter = this.user_adapter;
        if (user_adapter == null) {
          this.user_adapter = user_adapter = gson.getAdapter(User.class);
        }
        user_adapter.write(jsonWriter, object.user());
      }
      jsonWriter.name("child_count");
      // Counts are Integer rather than int, so null stays distinct from 0 both in the object and
      // in the JSON.
      if (object.childCount() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.childCount());
      }
      jsonWriter.name("comment_count");
      if (object.commentCount() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.commentCount());
      }
      jsonWriter.name("created_at");
      // Dates go through Gson's Date adapter, so their text format depends on how the Gson
      // instance was configured.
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
    public PlanningCycle read(JsonReader jsonReader) throws IOException {
      // A top-level null yields a null cycle instead of an object whose fields are all null.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Each local starts null and keeps that value unless its key appears with a non-null value.
      String id__ = null;
      String title__ = null;
      String displaySubtitle__ = null;
      User user__ = null;
      Integer childCount__ = null;
      Integer commentCount__ = null;
      Date createdAt__ = null;
      Date updatedAt__ = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Nulls are consumed before the switch, so no field adapter is handed a null token.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "id": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            id__ = string_adapter.read(jsonReader);
            break;
          }
          case "title": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            title__ = string_adapter.read(jsonReader);
            break;
          }
          case "display_subtitle": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            displaySubtitle__ = string_adapter.read(jsonReader);
            break;
          }
          case "user": {
            TypeAdapter<User> user_adapter = this.user_adapter;
            if (user_adapter == null) {
              this.user_adapter = user_adapter = gson.getAdapter(User.class);
            }
            user__ = user_adapter.read(jsonReader);
            break;
          }
          // A child_count of 3 reads as Integer 3. Gson's Integer adapter also accepts the string
          // "3", but a value such as 3.5 fails with an exception.
          case "child_count": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            childCount__ = integer_adapter.read(jsonReader);
            break;
          }
          case "comment_count": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            commentCount__ = integer_adapter.read(jsonReader);
            break;
          }
          case "created_at": {
            TypeAdapter<Date> date_adapter = this.date_adapter;
            if (date_adapter == null) {
              this.date_adapter = date_adapter = gson.getAdapter(Date.class);
            }
            createdAt__ = date_adapter.read(jsonReader);
            break;
          }
          case "updated_at": {
            TypeAdapter<Date> date_adapter = this.date_adapter;
            if (date_adapter == null) {
              this.date_adapter = date_adapter = gson.getAdapter(Date.class);
            }
            updatedAt__ = date_adapter.read(jsonReader);
            break;
          }
          // An unknown key's value is skipped whole, so extra server fields do not stop parsing.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // For example, {"id":"a","child_count":2,"title":null} gives id "a" and childCount 2, with
      // every other field null.
      return new AutoValue_PlanningCycle(id__, title__, displaySubtitle__, user__, childCount__, commentCount__, createdAt__, updatedAt__);
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "PlanningCycle" + ")";
    }
  }
}
