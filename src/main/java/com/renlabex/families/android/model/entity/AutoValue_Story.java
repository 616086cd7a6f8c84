/*
 * Converts Story values to and from JSON through a Gson TypeAdapter, mapping 22 properties to
 * snake_case keys such as group_id and comments_next_page_token. write emits every key in a fixed
 * order and writes JSON null for absent values. read collects values into locals as keys arrive in
 * any order and builds the Story only after the closing brace. Nested types, lists and dates are
 * handed to adapters that are looked up from the shared Gson on first use and cached in fields
 * both directions reuse, so the JSON form of those values follows that Gson's configuration.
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

final class AutoValue_Story extends $AutoValue_Story {

  /**
   * The constructor only forwards all 22 values, in this order, to the superclass. read depends on
   * this positional order when it calls the constructor.
   */
  AutoValue_Story(
      String id,
      String groupId,
      String title,
      String displaySubtitle,
      String excerpt,
      StoryBlock content,
      User user,
      List<Child> children,
      List<Media> media,
      List<LearningTag> learningTags,
      String status,
      Integer likesCount,
      Integer commentsCount,
      Integer viewsCount,
      StoryPermissions permissions,
      List<StoryComment> comments,
      String commentsNextPageToken,
      Likes likes,
      PromptedResponses promptedResponses,
      Date date,
      Date createdAt,
      Date updatedAt) {
    super(id, groupId, title, displaySubtitle, excerpt, content, user, children, media, learningTags, status, likesCount, commentsCount, viewsCount, permissions, comments, commentsNextPageToken, likes, promptedResponses, date, createdAt, updatedAt);
  }

  /**
   * Holds no per-document state. Besides gson, its fields are only cached sub-adapters, one per
   * distinct property type, so twelve caches cover 22 properties.
   */
  static final class GsonTypeAdapter extends TypeAdapter<Story> {
    private final Gson gson;
    /**
     * Shared by id, group_id, title, display_subtitle, excerpt, status and
     * comments_next_page_token.
     */
    private volatile TypeAdapter<String> string_adapter;
    private volatile TypeAdapter<StoryBlock> storyblock_adapter;
    private volatile TypeAdapter<User> user_adapter;
    /**
     * The list adapters need a parameterized TypeToken, because List.class alone would lose the
     * element type and Gson could not build Child, Media, LearningTag or StoryComment elements.
     */
    private volatile TypeAdapter<List<Child>> list_child_adapter;
    private volatile TypeAdapter<List<Media>> list_media_adapter;
    private volatile TypeAdapter<List<LearningTag>> list_learningtag_adapter;
    /**
     * Shared by likes_count, comments_count and views_count. The type is a boxed Integer, so an
     * absent count stays null instead of becoming 0.
     */
    private volatile TypeAdapter<Integer> integer_adapter;
    private volatile TypeAdapter<StoryPermissions> storypermissions_adapter;
    private volatile TypeAdapter<List<StoryComment>> list_storycomment_adapter;
    private volatile TypeAdapter<Likes> likes_adapter;
    private volatile TypeAdapter<PromptedResponses> promptedresponses_adapter;
    /**
     * Shared by date, created_at and updated_at, so all three use the same Gson date handling.
     */
    private volatile TypeAdapter<Date> date_adapter;

    /**
     * Nothing is fetched here. Each sub-adapter is looked up on the first write or read that needs
     * it, so a type Gson cannot handle only fails once a value of that type is processed.
     */
    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * The unchecked suppression covers the casts of the parameterized list adapters.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter jsonWriter, Story object) throws IOException {
      // A null Story is written as JSON null, not as an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // Every key is written by name even when its value is null, followed by nullValue. Whether
      // such a pair appears in the output depends on the writer's serializeNulls setting, because
      // JsonWriter drops a name followed by nullValue when that setting is off.
      jsonWriter.beginObject();
      jsonWriter.name("id");
      if (object.id() == null) {
        jsonWriter.nullValue();
      } else {
        // Each branch copies the volatile field into a local, fetches and stores the adapter only
        // if the field is still null, and then uses the local. The field is therefore read once
        // per use, and two threads racing here at worst both call getAdapter.
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.id());
      }
      jsonWriter.name("group_id");
      if (object.groupId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.groupId());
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
      jsonWriter.name("excerpt");
      if (object.excerpt() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.excerpt());
      }
      jsonWriter.name("content");
      // content, user, permissions, likes and prompted_responses are written by whatever adapters
      // the Gson instance supplies for their types, so their JSON shape is decided there, not
      // here.
      if (object.content() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<StoryBlock> storyblock_adapter = this.storyblock_adapter;
        if (storyblock_adapter == null) {
          this.storyblock_adapter = storyblock_adapter = gson.getAdapter(StoryBlock.class);
        }
        storyblock_adapter.write(jsonWriter, object.content());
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
      // children, media, learning_tags and comments are each written as a JSON array by their list
      // adapter. An empty list gives [] while a null list gives null, so the two cases stay
      // distinct.
      jsonWriter.name("children");
      if (object.children() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Child>> list_child_adapter = this.list_child_adapter;
        if (list_child_adapter == null) {
          // The cast from the wildcard adapter is unchecked, and it holds because the TypeToken
          // names exactly List<Child>. The same reasoning applies to the other list casts below.
          this.list_child_adapter = list_child_adapter = (TypeAdapter<List<Child>>) gson.getAdapter(TypeToken.getParameterized(List.class, Child.class));
        }
        list_child_adapter.write(jsonWriter, object.children());
      }
      jsonWriter.name("media");
      if (object.media() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Media>> list_media_adapter = this.list_media_adapter;
        if (list_media_adapter == null) {
          this.list_media_adapter = list_media_adapter = (TypeAdapter<List<Media>>) gson.getAdapter(TypeToken.getParameterized(List.class, Media.class));
        }
        list_media_adapter.write(jsonWriter, object.media());
      }
      jsonWriter.name("learning_tags");
      if (object.learningTags() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<LearningTag>> list_learningtag_adapter = this.list_learningtag_adapter;
        if (list_learningtag_adapter == null) {
          this.list_learningtag_adapter = list_learningtag_adapter = (TypeAdapter<List<LearningTag>>) gson.getAdapter(TypeToken.getParameterized(List.class, LearningTag.class));
        }
        list_learningtag_adapter.write(jsonWriter, object.learningTags());
      }
      jsonWriter.name("status");
      if (object.status() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.status());
      }
      // Counts are written as JSON numbers through the Integer adapter, and a null count is
      // written as null, not 0.
      jsonWriter.name("likes_count");
      if (object.likesCount() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.likesCount());
      }
      jsonWriter.name("comments_count");
      if (object.commentsCount() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.commentsCount());
      }
      jsonWriter.name("views_count");
      if (object.viewsCount() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.viewsCount());
      }
      jsonWriter.name("permissions");
      if (object.permissions() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<StoryPermissions> storypermissions_adapter = this.storypermissions_adapter;
        if (storypermissions_adapter == null) {
          this.storypermissions_adapter = storypermissions_adapter = gson.getAdapter(StoryPermissions.class);
        }
        storypermissions_adapter.write(jsonWriter, object.permissions());
      }
      jsonWriter.name("comments");
      if (object.comments() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<StoryComment>> list_storycomment_adapter = this.list_storycomment_adapter;
        if (list_storycomment_adapter == null) {
          this.list_storycomment_adapter = list_storycomment_adapter = (TypeAdapter<List<StoryComment>>) gson.getAdapter(TypeToken.getParameterized(List.class, StoryComment.class));
        }
        list_storycomment_adapter.write(jsonWriter, object.comments());
      }
      jsonWriter.name("comments_next_page_token");
      if (object.commentsNextPageToken() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.commentsNextPageToken());
      }
      jsonWriter.name("likes");
      if (object.likes() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Likes> likes_adapter = this.likes_adapter;
        if (likes_adapter == null) {
          this.likes_adapter = likes_adapter = gson.getAdapter(Likes.class);
        }
        likes_adapter.write(jsonWriter, object.likes());
      }
      jsonWriter.name("prompted_responses");
      if (object.promptedResponses() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<PromptedResponses> promptedresponses_adapter = this.promptedresponses_adapter;
        if (promptedresponses_adapter == null) {
          this.promptedresponses_adapter = promptedresponses_adapter = gson.getAdapter(PromptedResponses.class);
        }
        promptedresponses_adapter.write(jsonWriter, object.promptedResponses());
      }
      // The three dates use one cached adapter, so their text form matches whatever date format
      // the Gson instance was configured with.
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
      // For example, a Story whose only non-null field is id "a" writes
      // {"id":"a","group_id":null,...,"updated_at":null} when nulls are serialized, or just
      // {"id":"a"} when they are not.
      jsonWriter.endObject();
    }

    /**
     * The unchecked suppression again covers the list adapter casts.
     */
    @SuppressWarnings("unchecked")
    @Override
    public Story read(JsonReader jsonReader) throws IOException {
      // A JSON null where the story object should be is consumed and returns null, so an enclosing
      // array or object keeps parsing.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Every local starts as null, and read itself checks for no required key. Any key absent
      // from the JSON leaves its local null when the constructor is called.
      String id__ = null;
      String groupId__ = null;
      String title__ = null;
      String displaySubtitle__ = null;
      String excerpt__ = null;
      StoryBlock content__ = null;
      User user__ = null;
      List<Child> children__ = null;
      List<Media> media__ = null;
      List<LearningTag> learningTags__ = null;
      String status__ = null;
      Integer likesCount__ = null;
      Integer commentsCount__ = null;
      Integer viewsCount__ = null;
      StoryPermissions permissions__ = null;
      List<StoryComment> comments__ = null;
      String commentsNextPageToken__ = null;
      Likes likes__ = null;
      PromptedResponses promptedResponses__ = null;
      Date date__ = null;
      Date createdAt__ = null;
      Date updatedAt__ = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A key whose value is JSON null is consumed and skipped, so it has the same effect as an
        // absent key and never reaches a sub-adapter.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Keys must match exactly, case included. A repeated key overwrites the earlier value, so
        // the last one wins.
        switch (_name) {
          case "id": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            id__ = string_adapter.read(jsonReader);
            break;
          }
          case "group_id": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            groupId__ = string_adapter.read(jsonReader);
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
          case "excerpt": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            excerpt__ = string_adapter.read(jsonReader);
            break;
          }
          // content, user, permissions, likes and prompted_responses are handed to their type's
          // adapter with the reader positioned on the value. Each adapter must consume exactly
          // that value so the loop resumes at the next key.
          case "content": {
            TypeAdapter<StoryBlock> storyblock_adapter = this.storyblock_adapter;
            if (storyblock_adapter == null) {
              this.storyblock_adapter = storyblock_adapter = gson.getAdapter(StoryBlock.class);
            }
            content__ = storyblock_adapter.read(jsonReader);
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
          // Reading an array builds the list through the parameterized adapter, so an empty JSON
          // array yields an empty list, not null.
          case "children": {
            TypeAdapter<List<Child>> list_child_adapter = this.list_child_adapter;
            if (list_child_adapter == null) {
              this.list_child_adapter = list_child_adapter = (TypeAdapter<List<Child>>) gson.getAdapter(TypeToken.getParameterized(List.class, Child.class));
            }
            children__ = list_child_adapter.read(jsonReader);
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
          case "learning_tags": {
            TypeAdapter<List<LearningTag>> list_learningtag_adapter = this.list_learningtag_adapter;
            if (list_learningtag_adapter == null) {
              this.list_learningtag_adapter = list_learningtag_adapter = (TypeAdapter<List<LearningTag>>) gson.getAdapter(TypeToken.getParameterized(List.class, LearningTag.class));
            }
            learningTags__ = list_learningtag_adapter.read(jsonReader);
            break;
          }
          case "status": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            status__ = string_adapter.read(jsonReader);
            break;
          }
          // The counts are read through the Integer adapter. A value that is not an integer, such
          // as 1.5, makes it throw and aborts the whole read.
          case "likes_count": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            likesCount__ = integer_adapter.read(jsonReader);
            break;
          }
          case "comments_count": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            commentsCount__ = integer_adapter.read(jsonReader);
            break;
          }
          case "views_count": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            viewsCount__ = integer_adapter.read(jsonReader);
            break;
          }
          case "permissions": {
            TypeAdapter<StoryPermissions> storypermissions_adapter = this.storypermissions_adapter;
            if (storypermissions_adapter == null) {
              this.storypermissions_adapter = storypermissions_adapter = gson.getAdapter(StoryPermissions.class);
            }
            permissions__ = storypermissions_adapter.read(jsonReader);
            break;
          }
          case "comments": {
            TypeAdapter<List<StoryComment>> list_storycomment_adapter = this.list_storycomment_adapter;
            if (list_storycomment_adapter == null) {
              this.list_storycomment_adapter = list_storycomment_adapter = (TypeAdapter<List<StoryComment>>) gson.getAdapter(TypeToken.getParameterized(List.class, StoryComment.class));
            }
            comments__ = list_storycomment_adapter.read(jsonReader);
            break;
          }
          // comments_next_page_token is stored as an opaque string, and read does nothing with it
          // beyond keeping it.
          case "comments_next_page_token": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            commentsNextPageToken__ = string_adapter.read(jsonReader);
            break;
          }
          case "likes": {
            TypeAdapter<Likes> likes_adapter = this.likes_adapter;
            if (likes_adapter == null) {
              this.likes_adapter = likes_adapter = gson.getAdapter(Likes.class);
            }
            likes__ = likes_adapter.read(jsonReader);
            break;
          }
          case "prompted_responses": {
            TypeAdapter<PromptedResponses> promptedresponses_adapter = this.promptedresponses_adapter;
            if (promptedresponses_adapter == null) {
              this.promptedresponses_adapter = promptedresponses_adapter = gson.getAdapter(PromptedResponses.class);
            }
            promptedResponses__ = promptedresponses_adapter.read(jsonReader);
            break;
          }
          // The three date keys share one adapter, so a date string that adapter cannot parse
          // fails the whole Story read.
          case "date": {
            TypeAdapter<Date> date_adapter = this.date_adapter;
            if (date_adapter == null) {
              this.date_adapter = date_adapter = gson.getAdapter(Date.class);
            }
            date__ = date_adapter.read(jsonReader);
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
          default: {
            // An unknown key is skipped with its whole value, nested or not, so extra JSON fields
            // do not break parsing.
            jsonReader.skipValue();
          }
        }
      }
      // endObject must follow the loop so the reader is left just past this object's closing brace
      // for whatever encloses it.
      jsonReader.endObject();
      // The arguments follow the constructor's positional order. Swapping two locals of the same
      // type, such as two of the Dates or two of the Integers, would still compile but assign the
      // wrong fields.
      return new AutoValue_Story(id__, groupId__, title__, displaySubtitle__, excerpt__, content__, user__, children__, media__, learningTags__, status__, likesCount__, commentsCount__, viewsCount__, permissions__, comments__, commentsNextPageToken__, likes__, promptedResponses__, date__, createdAt__, updatedAt__);
    }

    /**
     * Returns a short label naming the handled type, with no field data.
     */
    @Override
    public String toString() {
      return "TypeAdapter(" + "Story" + ")";
    }
  }
}
