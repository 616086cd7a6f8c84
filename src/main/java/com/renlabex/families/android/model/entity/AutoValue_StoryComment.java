/*
 * Serializes StoryComment values to JSON objects and parses them back using Gson streaming. The
 * nested GsonTypeAdapter writes nine keys in a fixed order and hands each non-null field to an
 * adapter obtained from its Gson. One String adapter serves id, story_id, author_label and
 * message, and one Date adapter serves both timestamps. The user, the media list and the nested
 * permissions each get their own adapter. Delegate adapters are fetched on first use and cached
 * per instance. Reading accepts keys in any order, ignores unknown ones and leaves absent or null
 * ones as null before constructing a new AutoValue_StoryComment.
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

/**
 * Concrete value type that read instantiates; it declares no state beyond what it passes to its
 * superclass.
 */
final class AutoValue_StoryComment extends $AutoValue_StoryComment {

  AutoValue_StoryComment(
      String id,
      String storyId,
      User user,
      String authorLabel,
      String message,
      List<Media> media,
      Date createdAt,
      Date updatedAt,
      StoryCommentPermissions permissions) {
    // Arguments are positional and four of them are String, so the order here must match the
    // constructor call in read exactly; swapping message and authorLabel, for example, would
    // compile and silently mix them up.
    super(id, storyId, user, authorLabel, message, media, createdAt, updatedAt, permissions);
  }

  static final class GsonTypeAdapter extends TypeAdapter<StoryComment> {
    private final Gson gson;
    /**
     * Cache fields start null and are filled by the first field that needs them; volatile makes
     * the stored adapter visible across threads, and a race between first uses only repeats a
     * lookup.
     */
    private volatile TypeAdapter<String> string_adapter;
    private volatile TypeAdapter<User> user_adapter;
    /**
     * Keyed by the parameterized type List<Media>, so list elements are written and read with the
     * adapter Gson provides for Media.
     */
    private volatile TypeAdapter<List<Media>> list_media_adapter;
    /**
     * One Date adapter serves both created_at and updated_at, so both timestamps follow whatever
     * date handling the supplied Gson is configured with.
     */
    private volatile TypeAdapter<Date> date_adapter;
    private volatile TypeAdapter<StoryCommentPermissions> storycommentpermissions_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * The unchecked warning comes from casting the adapter obtained for the List<Media> type
     * token, which is built at runtime.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter jsonWriter, StoryComment object) throws IOException {
      // A null comment is written as a JSON null literal.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("id");
      if (object.id() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.id());
      }
      // JSON keys are snake_case while accessors are camelCase, for example storyId becomes
      // story_id; read must use the same key strings or the field would always be skipped.
      jsonWriter.name("story_id");
      if (object.storyId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.storyId());
      }
      jsonWriter.name("user");
      if (object.user() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<User> user_adapter = this.user_adapter;
        if (user_adapter == null) {
          this.user_adapter = user_adapter = gson.getAdapter(User.class);
        }
        user_adapter.write(jsonWriter, object.user());
      }
      jsonWriter.name("author_label");
      if (object.authorLabel() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.authorLabel());
      }
      jsonWriter.name("message");
      if (object.message() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.message());
      }
      jsonWriter.name("media");
      if (object.media() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Media>> list_media_adapter = this.list_media_adapter;
        if (list_media_adapter == null) {
          // TypeToken.getParameterized builds the List<Media> type at runtime, but its result is
          // typed only with a wildcard, so the adapter has to be cast to TypeAdapter<List<Media>>.
          this.list_media_adapter = list_media_adapter = (TypeAdapter<List<Media>>) gson.getAdapter(TypeToken.getParameterized(List.class, Media.class));
        }
        // The whole list goes through the list adapter, so an empty list is written as [] while a
        // null list has already taken the nullValue branch above.
        list_media_adapter.write(jsonWriter, object.media());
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
      jsonWriter.name("permissions");
      if (object.permissions() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<StoryCommentPermissions> storycommentpermissions_adapter = this.storycommentpermissions_adapter;
        if (storycommentpermissions_adapter == null) {
          this.storycommentpermissions_adapter = storycommentpermissions_adapter = gson.getAdapter(StoryCommentPermissions.class);
        }
        storycommentpermissions_adapter.write(jsonWriter, object.permissions());
      }
      jsonWriter.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public StoryComment read(JsonReader jsonReader) throws IOException {
      // A JSON null in place of the object returns null, mirroring the null case in write.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Every local starts null, so keys missing from the input leave their fields null.
      String id__ = null;
      String storyId__ = null;
      User user__ = null;
      String authorLabel__ = null;
      String message__ = null;
      List<Media> media__ = null;
      Date createdAt__ = null;
      Date updatedAt__ = null;
      StoryCommentPermissions permissions__ = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // An explicit null is consumed and skipped, so delegates never read a NULL token. Example:
        // {"id":"c1","media":null,"created_at":null} yields id "c1", media null and createdAt
        // null, exactly as if those keys were absent.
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
          case "story_id": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            storyId__ = string_adapter.read(jsonReader);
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
          case "author_label": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            authorLabel__ = string_adapter.read(jsonReader);
            break;
          }
          case "message": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            message__ = string_adapter.read(jsonReader);
            break;
          }
          case "media": {
            TypeAdapter<List<Media>> list_media_adapter = this.list_media_adapter;
            if (list_media_adapter == null) {
              this.list_media_adapter = list_media_adapter = (TypeAdapter<List<Media>>) gson.getAdapter(TypeToken.getParameterized(List.class, Media.class));
            }
            media__ = list_media_adapter.read(jsonReader);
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
          case "permissions": {
            TypeAdapter<StoryCommentPermissions> storycommentpermissions_adapter = this.storycommentpermissions_adapter;
            if (storycommentpermissions_adapter == null) {
              this.storycommentpermissions_adapter = storycommentpermissions_adapter = gson.getAdapter(StoryCommentPermissions.class);
            }
            permissions__ = storycommentpermissions_adapter.read(jsonReader);
            break;
          }
          // Unknown keys and their whole values are skipped; a repeated known key overwrites the
          // earlier value.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Arguments follow the constructor's parameter order; nothing here requires any field to be
      // present, so an empty JSON object yields a comment with every field null.
      return new AutoValue_StoryComment(id__, storyId__, user__, authorLabel__, message__, media__, createdAt__, updatedAt__, permissions__);
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "StoryComment" + ")";
    }
  }
}
