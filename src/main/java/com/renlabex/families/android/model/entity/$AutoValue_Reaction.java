/*
 * Converts Reaction values to and from a JSON object with ten keys. The value types are strings, a
 * User, two Dates, a List of Media, a Sticker and ReactionPermissions. Each value type has its own
 * lazily cached adapter from the Gson instance, and properties of the same type share one adapter.
 * Unlike the constructor-based adapters, read feeds each value into a Reaction.Builder and
 * finishes with build(). The outer class passes all ten values to the $$AutoValue_Reaction
 * superclass in declaration order.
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

abstract class $AutoValue_Reaction extends $$AutoValue_Reaction {

  /**
   * The order of parameters must match the superclass constructor. id, momentId, type and text are
   * all String, so a swap would still compile.
   */
  $AutoValue_Reaction(
      String id,
      String momentId,
      User user,
      Date createdAt,
      Date updatedAt,
      String type,
      String text,
      List<Media> media,
      Sticker sticker,
      ReactionPermissions permissions) {
    super(id, momentId, user, createdAt, updatedAt, type, text, media, sticker, permissions);
  }

  static final class GsonTypeAdapter extends TypeAdapter<Reaction> {
    private final Gson gson;
    /**
     * One cache field per value type. id, moment_id, type and text share string_adapter, and
     * created_at and updated_at share date_adapter, so each type is looked up at most once per
     * adapter instance unless threads race.
     */
    private volatile TypeAdapter<String> string_adapter;
    private volatile TypeAdapter<User> user_adapter;
    private volatile TypeAdapter<Date> date_adapter;
    private volatile TypeAdapter<List<Media>> list_media_adapter;
    private volatile TypeAdapter<Sticker> sticker_adapter;
    private volatile TypeAdapter<ReactionPermissions> reactionpermissions_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * Allows the cast of the parameterized List<Media> adapter.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter jsonWriter, Reaction object) throws IOException {
      // A null Reaction writes a bare JSON null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // Keys are written in a fixed order from id to permissions. A null property still writes its
      // key, subject to the writer's serializeNulls setting.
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
      jsonWriter.name("moment_id");
      if (object.momentId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.momentId());
      }
      // The nested user is written by whatever adapter Gson has for User, so its JSON shape is
      // defined there, not here.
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
      // The date format comes from the Gson instance's Date adapter. Both timestamps use the same
      // adapter, so they share one format.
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
      jsonWriter.name("type");
      if (object.type() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.type());
      }
      jsonWriter.name("text");
      if (object.text() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.text());
      }
      jsonWriter.name("media");
      if (object.media() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Media>> list_media_adapter = this.list_media_adapter;
        if (list_media_adapter == null) {
          // The element type Media is kept in the token, so each list element goes through Media's
          // adapter.
          this.list_media_adapter = list_media_adapter = (TypeAdapter<List<Media>>) gson.getAdapter(TypeToken.getParameterized(List.class, Media.class));
        }
        list_media_adapter.write(jsonWriter, object.media());
      }
      jsonWriter.name("sticker");
      if (object.sticker() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Sticker> sticker_adapter = this.sticker_adapter;
        if (sticker_adapter == null) {
          this.sticker_adapter = sticker_adapter = gson.getAdapter(Sticker.class);
        }
        sticker_adapter.write(jsonWriter, object.sticker());
      }
      // permissions is written through Gson's ReactionPermissions adapter, which can be the
      // GsonTypeAdapter in the ReactionPermissions file when Gson is set up to use it.
      jsonWriter.name("permissions");
      if (object.permissions() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ReactionPermissions> reactionpermissions_adapter = this.reactionpermissions_adapter;
        if (reactionpermissions_adapter == null) {
          this.reactionpermissions_adapter = reactionpermissions_adapter = gson.getAdapter(ReactionPermissions.class);
        }
        reactionpermissions_adapter.write(jsonWriter, object.permissions());
      }
      jsonWriter.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public Reaction read(JsonReader jsonReader) throws IOException {
      // A JSON null token gives a null Reaction and never creates a builder.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Properties go into a builder rather than locals; a key that never arrives leaves its
      // setter uncalled.
      Reaction.Builder builder = Reaction.builder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // An explicit null is consumed and skipped, so its setter is never called, the same as an
        // absent key.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Keys may arrive in any order. A repeated key calls its setter again with the later
        // value.
        switch (_name) {
          case "id": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            builder.setId(string_adapter.read(jsonReader));
            break;
          }
          case "moment_id": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            builder.setMomentId(string_adapter.read(jsonReader));
            break;
          }
          case "user": {
            TypeAdapter<User> user_adapter = this.user_adapter;
            if (user_adapter == null) {
              this.user_adapter = user_adapter = gson.getAdapter(User.class);
            }
            builder.setUser(user_adapter.read(jsonReader));
            break;
          }
          case "created_at": {
            TypeAdapter<Date> date_adapter = this.date_adapter;
            if (date_adapter == null) {
              this.date_adapter = date_adapter = gson.getAdapter(Date.class);
            }
            // created_at and updated_at are parsed by the same date_adapter, so a string must
            // match the format that adapter accepts, or read fails.
            builder.setCreatedAt(date_adapter.read(jsonReader));
            break;
          }
          case "updated_at": {
            TypeAdapter<Date> date_adapter = this.date_adapter;
            if (date_adapter == null) {
              this.date_adapter = date_adapter = gson.getAdapter(Date.class);
            }
            builder.setUpdatedAt(date_adapter.read(jsonReader));
            break;
          }
          case "type": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            builder.setType(string_adapter.read(jsonReader));
            break;
          }
          case "text": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            builder.setText(string_adapter.read(jsonReader));
            break;
          }
          case "media": {
            TypeAdapter<List<Media>> list_media_adapter = this.list_media_adapter;
            if (list_media_adapter == null) {
              this.list_media_adapter = list_media_adapter = (TypeAdapter<List<Media>>) gson.getAdapter(TypeToken.getParameterized(List.class, Media.class));
            }
            // The list is built by Gson's collection adapter. Each element is parsed by the Media
            // adapter.
            builder.setMedia(list_media_adapter.read(jsonReader));
            break;
          }
          case "sticker": {
            TypeAdapter<Sticker> sticker_adapter = this.sticker_adapter;
            if (sticker_adapter == null) {
              this.sticker_adapter = sticker_adapter = gson.getAdapter(Sticker.class);
            }
            builder.setSticker(sticker_adapter.read(jsonReader));
            break;
          }
          case "permissions": {
            TypeAdapter<ReactionPermissions> reactionpermissions_adapter = this.reactionpermissions_adapter;
            if (reactionpermissions_adapter == null) {
              this.reactionpermissions_adapter = reactionpermissions_adapter = gson.getAdapter(ReactionPermissions.class);
            }
            builder.setPermissions(reactionpermissions_adapter.read(jsonReader));
            break;
          }
          // Unknown keys are skipped whole, so new server fields do not break parsing.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // build() receives only the properties that arrived with non-null values. Whatever checks it
      // applies decide how missing ones are handled.
      return builder.build();
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "Reaction" + ")";
    }
  }
}
