/*
 * Converts Notification values to and from JSON objects through Gson's streaming reader and
 * writer. The nested GsonTypeAdapter names fourteen keys in a fixed order when writing and accepts
 * them in any order when reading. It hands each value to an adapter that Gson supplies for the
 * value's declared type, and it caches those adapters in volatile fields that both directions
 * share. Parsed values are held in locals until the object closes and are then passed positionally
 * to the AutoValue_Notification constructor.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Date;

/**
 * Adds no fields of its own; its constructor forwards to $$AutoValue_Notification, and it hosts
 * the Gson adapter as a nested class.
 */
abstract class $AutoValue_Notification extends $$AutoValue_Notification {

  /**
   * Parameter order matters more than usual here. title, message and type are all String, and
   * createdAt, updatedAt and viewedAt are all Date, so swapping two of them here or in the super
   * call still compiles but stores each value under the wrong property.
   */
  $AutoValue_Notification(
      String id,
      Media profileMedium,
      String title,
      String message,
      Date createdAt,
      Date updatedAt,
      Date viewedAt,
      String type,
      StoryNotification story,
      MomentNotification moment,
      CommunityPostNotification communityPost,
      ConversationNotification conversation,
      PlanningCycleNotification planningCycle,
      NoteNotification note) {
    super(id, profileMedium, title, message, createdAt, updatedAt, viewedAt, type, story, moment, communityPost, conversation, planningCycle, note);
  }

  /**
   * Holds no per-call state beyond its adapter cache, so one instance can serve many reads and
   * writes. The Gson it is given decides how the nested objects and the Date values are encoded.
   */
  static final class GsonTypeAdapter extends TypeAdapter<Notification> {

    private final Gson gson;
    /**
     * Each cache field starts null and is filled on first use by gson.getAdapter. volatile makes a
     * filled reference visible to other threads, and a race between two first uses only repeats
     * the lookup.
     */
    private volatile TypeAdapter<String> string_adapter;
    private volatile TypeAdapter<Media> media_adapter;
    /**
     * One Date adapter serves created_at, updated_at and viewed_at, so all three share whatever
     * date format the supplied Gson is configured with.
     */
    private volatile TypeAdapter<Date> date_adapter;
    private volatile TypeAdapter<StoryNotification> storyNotification_adapter;
    private volatile TypeAdapter<MomentNotification> momentNotification_adapter;
    private volatile TypeAdapter<CommunityPostNotification> communityPostNotification_adapter;
    private volatile TypeAdapter<ConversationNotification> conversationNotification_adapter;
    private volatile TypeAdapter<PlanningCycleNotification> planningCycleNotification_adapter;
    private volatile TypeAdapter<NoteNotification> noteNotification_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * Emits each property name before its value, so the writer must be at a point where a value is
     * allowed, such as the top level or just after a name.
     */
    @Override
    public void write(JsonWriter jsonWriter, Notification object) throws IOException {
      // A null Notification becomes JSON null rather than an empty object, which read turns back
      // into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // A null property is still announced by name and written as null. With Gson's JsonWriter,
      // the key stays in the output only when serializeNulls is enabled; otherwise the name is
      // dropped along with the null.
      jsonWriter.name("id");
      if (object.id() == null) {
        jsonWriter.nullValue();
      } else {
        // The volatile field is copied to a local so it is read only once. If it is still null,
        // the adapter is fetched and stored for every later call, and every property below repeats
        // this pattern.
        TypeAdapter<String> tmpTypeAdapter = this.string_adapter;
        if (tmpTypeAdapter == null) {
          tmpTypeAdapter = gson.getAdapter(String.class);
          this.string_adapter = tmpTypeAdapter;
        }
        tmpTypeAdapter.write(jsonWriter, object.id());
      }
      jsonWriter.name("profile_medium");
      if (object.profileMedium() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Media> tmpTypeAdapter = this.media_adapter;
        if (tmpTypeAdapter == null) {
          tmpTypeAdapter = gson.getAdapter(Media.class);
          this.media_adapter = tmpTypeAdapter;
        }
        tmpTypeAdapter.write(jsonWriter, object.profileMedium());
      }
      jsonWriter.name("title");
      if (object.title() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> tmpTypeAdapter = this.string_adapter;
        if (tmpTypeAdapter == null) {
          tmpTypeAdapter = gson.getAdapter(String.class);
          this.string_adapter = tmpTypeAdapter;
        }
        tmpTypeAdapter.write(jsonWriter, object.title());
      }
      jsonWriter.name("message");
      if (object.message() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> tmpTypeAdapter = this.string_adapter;
        if (tmpTypeAdapter == null) {
          tmpTypeAdapter = gson.getAdapter(String.class);
          this.string_adapter = tmpTypeAdapter;
        }
        tmpTypeAdapter.write(jsonWriter, object.message());
      }
      jsonWriter.name("created_at");
      if (object.createdAt() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Date> tmpTypeAdapter = this.date_adapter;
        if (tmpTypeAdapter == null) {
          tmpTypeAdapter = gson.getAdapter(Date.class);
          this.date_adapter = tmpTypeAdapter;
        }
        tmpTypeAdapter.write(jsonWriter, object.createdAt());
      }
      jsonWriter.name("updated_at");
      if (object.updatedAt() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Date> tmpTypeAdapter = this.date_adapter;
        if (tmpTypeAdapter == null) {
          tmpTypeAdapter = gson.getAdapter(Date.class);
          this.date_adapter = tmpTypeAdapter;
        }
        tmpTypeAdapter.write(jsonWriter, object.updatedAt());
      }
      jsonWriter.name("viewed_at");
      if (object.viewedAt() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Date> tmpTypeAdapter = this.date_adapter;
        if (tmpTypeAdapter == null) {
          tmpTypeAdapter = gson.getAdapter(Date.class);
          this.date_adapter = tmpTypeAdapter;
        }
        tmpTypeAdapter.write(jsonWriter, object.viewedAt());
      }
      jsonWriter.name("type");
      if (object.type() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> tmpTypeAdapter = this.string_adapter;
        if (tmpTypeAdapter == null) {
          tmpTypeAdapter = gson.getAdapter(String.class);
          this.string_adapter = tmpTypeAdapter;
        }
        tmpTypeAdapter.write(jsonWriter, object.type());
      }
      // Nested notification objects go through whatever adapter Gson resolves for their class, so
      // that adapter defines their JSON shape. The code here places no limit on how many of them
      // are set, and each absent one is written as null.
      jsonWriter.name("story");
      if (object.story() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<StoryNotification> tmpTypeAdapter = this.storyNotification_adapter;
        if (tmpTypeAdapter == null) {
          tmpTypeAdapter = gson.getAdapter(StoryNotification.class);
          this.storyNotification_adapter = tmpTypeAdapter;
        }
        tmpTypeAdapter.write(jsonWriter, object.story());
      }
      jsonWriter.name("moment");
      if (object.moment() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<MomentNotification> tmpTypeAdapter = this.momentNotification_adapter;
        if (tmpTypeAdapter == null) {
          tmpTypeAdapter = gson.getAdapter(MomentNotification.class);
          this.momentNotification_adapter = tmpTypeAdapter;
        }
        tmpTypeAdapter.write(jsonWriter, object.moment());
      }
      jsonWriter.name("community_post");
      if (object.communityPost() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<CommunityPostNotification> tmpTypeAdapter = this.communityPostNotification_adapter;
        if (tmpTypeAdapter == null) {
          tmpTypeAdapter = gson.getAdapter(CommunityPostNotification.class);
          this.communityPostNotification_adapter = tmpTypeAdapter;
        }
        tmpTypeAdapter.write(jsonWriter, object.communityPost());
      }
      jsonWriter.name("conversation");
      if (object.conversation() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ConversationNotification> tmpTypeAdapter = this.conversationNotification_adapter;
        if (tmpTypeAdapter == null) {
          tmpTypeAdapter = gson.getAdapter(ConversationNotification.class);
          this.conversationNotification_adapter = tmpTypeAdapter;
        }
        tmpTypeAdapter.write(jsonWriter, object.conversation());
      }
      jsonWriter.name("planning_cycle");
      if (object.planningCycle() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<PlanningCycleNotification> tmpTypeAdapter = this.planningCycleNotification_adapter;
        if (tmpTypeAdapter == null) {
          tmpTypeAdapter = gson.getAdapter(PlanningCycleNotification.class);
          this.planningCycleNotification_adapter = tmpTypeAdapter;
        }
        tmpTypeAdapter.write(jsonWriter, object.planningCycle());
      }
      jsonWriter.name("note");
      if (object.note() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<NoteNotification> tmpTypeAdapter = this.noteNotification_adapter;
        if (tmpTypeAdapter == null) {
          tmpTypeAdapter = gson.getAdapter(NoteNotification.class);
          this.noteNotification_adapter = tmpTypeAdapter;
        }
        tmpTypeAdapter.write(jsonWriter, object.note());
      }
      // Balances beginObject; the writer stays inside this object until the call.
      jsonWriter.endObject();
    }

    /**
     * Reads one JSON object and ignores unknown keys. The reader must be positioned at an object
     * or a null.
     */
    @Override
    public Notification read(JsonReader jsonReader) throws IOException {
      // A null token is consumed and yields a null Notification. Any other token that is not an
      // object makes beginObject throw.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Every property starts as null, so a key that is missing, or present with a null value,
      // reaches the constructor as null.
      String id = null;
      Media profileMedium = null;
      String title = null;
      String message = null;
      Date createdAt = null;
      Date updatedAt = null;
      Date viewedAt = null;
      String type = null;
      StoryNotification story = null;
      MomentNotification moment = null;
      CommunityPostNotification communityPost = null;
      ConversationNotification conversation = null;
      PlanningCycleNotification planningCycle = null;
      NoteNotification note = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are consumed before the switch, so nested adapters never see a null token,
        // and the property keeps its null default.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Example: {"id":"n1","title":null,"extra":[1,2]} sets id to n1, leaves title null through
        // the null skip, and discards extra in the default branch.
        switch (_name) {
          case "id": {
            TypeAdapter<String> tmpTypeAdapter = this.string_adapter;
            if (tmpTypeAdapter == null) {
              tmpTypeAdapter = gson.getAdapter(String.class);
              this.string_adapter = tmpTypeAdapter;
            }
            // If a key repeats, each occurrence is parsed and the last one wins, because it simply
            // overwrites the local.
            id = tmpTypeAdapter.read(jsonReader);
            break;
          }
          case "profile_medium": {
            TypeAdapter<Media> tmpTypeAdapter = this.media_adapter;
            if (tmpTypeAdapter == null) {
              tmpTypeAdapter = gson.getAdapter(Media.class);
              this.media_adapter = tmpTypeAdapter;
            }
            profileMedium = tmpTypeAdapter.read(jsonReader);
            break;
          }
          case "title": {
            TypeAdapter<String> tmpTypeAdapter = this.string_adapter;
            if (tmpTypeAdapter == null) {
              tmpTypeAdapter = gson.getAdapter(String.class);
              this.string_adapter = tmpTypeAdapter;
            }
            title = tmpTypeAdapter.read(jsonReader);
            break;
          }
          case "message": {
            TypeAdapter<String> tmpTypeAdapter = this.string_adapter;
            if (tmpTypeAdapter == null) {
              tmpTypeAdapter = gson.getAdapter(String.class);
              this.string_adapter = tmpTypeAdapter;
            }
            message = tmpTypeAdapter.read(jsonReader);
            break;
          }
          case "created_at": {
            TypeAdapter<Date> tmpTypeAdapter = this.date_adapter;
            if (tmpTypeAdapter == null) {
              tmpTypeAdapter = gson.getAdapter(Date.class);
              this.date_adapter = tmpTypeAdapter;
            }
            createdAt = tmpTypeAdapter.read(jsonReader);
            break;
          }
          case "updated_at": {
            TypeAdapter<Date> tmpTypeAdapter = this.date_adapter;
            if (tmpTypeAdapter == null) {
              tmpTypeAdapter = gson.getAdapter(Date.class);
              this.date_adapter = tmpTypeAdapter;
            }
            updatedAt = tmpTypeAdapter.read(jsonReader);
            break;
          }
          case "viewed_at": {
            TypeAdapter<Date> tmpTypeAdapter = this.date_adapter;
            if (tmpTypeAdapter == null) {
              tmpTypeAdapter = gson.getAdapter(Date.class);
              this.date_adapter = tmpTypeAdapter;
            }
            viewedAt = tmpTypeAdapter.read(jsonReader);
            break;
          }
          case "type": {
            TypeAdapter<String> tmpTypeAdapter = this.string_adapter;
            if (tmpTypeAdapter == null) {
              tmpTypeAdapter = gson.getAdapter(String.class);
              this.string_adapter = tmpTypeAdapter;
            }
            type = tmpTypeAdapter.read(jsonReader);
            break;
          }
          case "story": {
            TypeAdapter<StoryNotification> tmpTypeAdapter = this.storyNotification_adapter;
            if (tmpTypeAdapter == null) {
              tmpTypeAdapter = gson.getAdapter(StoryNotification.class);
              this.storyNotification_adapter = tmpTypeAdapter;
            }
            story = tmpTypeAdapter.read(jsonReader);
            break;
          }
          case "moment": {
            TypeAdapter<MomentNotification> tmpTypeAdapter = this.momentNotification_adapter;
            if (tmpTypeAdapter == null) {
              tmpTypeAdapter = gson.getAdapter(MomentNotification.class);
              this.momentNotification_adapter = tmpTypeAdapter;
            }
            moment = tmpTypeAdapter.read(jsonReader);
            break;
          }
          case "community_post": {
            TypeAdapter<CommunityPostNotification> tmpTypeAdapter = this.communityPostNotification_adapter;
            if (tmpTypeAdapter == null) {
              tmpTypeAdapter = gson.getAdapter(CommunityPostNotification.class);
              this.communityPostNotification_adapter = tmpTypeAdapter;
            }
            communityPost = tmpTypeAdapter.read(jsonReader);
            break;
          }
          case "conversation": {
            TypeAdapter<ConversationNotification> tmpTypeAdapter = this.conversationNotification_adapter;
            if (tmpTypeAdapter == null) {
              tmpTypeAdapter = gson.getAdapter(ConversationNotification.class);
              this.conversationNotification_adapter = tmpTypeAdapter;
            }
            conversation = tmpTypeAdapter.read(jsonReader);
            break;
          }
          case "planning_cycle": {
            TypeAdapter<PlanningCycleNotification> tmpTypeAdapter = this.planningCycleNotification_adapter;
            if (tmpTypeAdapter == null) {
              tmpTypeAdapter = gson.getAdapter(PlanningCycleNotification.class);
              this.planningCycleNotification_adapter = tmpTypeAdapter;
            }
            planningCycle = tmpTypeAdapter.read(jsonReader);
            break;
          }
          case "note": {
            TypeAdapter<NoteNotification> tmpTypeAdapter = this.noteNotification_adapter;
            if (tmpTypeAdapter == null) {
              tmpTypeAdapter = gson.getAdapter(NoteNotification.class);
              this.noteNotification_adapter = tmpTypeAdapter;
            }
            note = tmpTypeAdapter.read(jsonReader);
            break;
          }
          // skipValue consumes the whole value of an unknown key, including nested arrays or
          // objects, so the loop stays aligned on the next name.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      // Consumes the closing brace so the caller's reader ends up positioned after this object.
      jsonReader.endObject();
      // Values go in positionally, in the same order as this class's constructor.
      // AutoValue_Notification is the concrete type that read actually instantiates.
      return new AutoValue_Notification(id, profileMedium, title, message, createdAt, updatedAt, viewedAt, type, story, moment, communityPost, conversation, planningCycle, note);
    }

    /**
     * The label names the target type and plays no part in conversion.
     */
    @Override
    public String toString() {
      return "TypeAdapter(" + "Notification" + ")";
    }
  }
}
