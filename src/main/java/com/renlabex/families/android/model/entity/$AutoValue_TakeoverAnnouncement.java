/*
 * Maps a takeover announcement to and from a JSON object with the keys trigger_path, message_html,
 * title, style and actions. Its five properties have four different types, so the nested adapter
 * keeps four lazily filled caches, one each for Pattern, String, TakeoverStyle and
 * List<TakeoverAction>, all fetched from the shared Gson instance. write emits the keys in a fixed
 * order. read accepts them in any order, feeds each into a TakeoverAnnouncement.Builder and ends
 * with build(). How a pattern, a style or each action is encoded depends entirely on the adapters
 * that Gson resolves for those types.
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
import java.util.regex.Pattern;

/**
 * Only forwards the five properties to its superclass; the JSON mapping lives in the nested
 * adapter.
 */
abstract class $AutoValue_TakeoverAnnouncement extends $$AutoValue_TakeoverAnnouncement {

  $AutoValue_TakeoverAnnouncement(
      Pattern triggerPath,
      String messageHtml,
      String title,
      TakeoverStyle style,
      List<TakeoverAction> actions) {
    super(triggerPath, messageHtml, title, style, actions);
  }

  static final class GsonTypeAdapter extends TypeAdapter<TakeoverAnnouncement> {
    private final Gson gson;
    /**
     * Resolved from whatever adapter the Gson instance provides for Pattern, so the regex encoding
     * is set there and not here.
     */
    private volatile TypeAdapter<Pattern> pattern_adapter;
    /**
     * Shared by message_html and title.
     */
    private volatile TypeAdapter<String> string_adapter;
    private volatile TypeAdapter<TakeoverStyle> takeoverstyle_adapter;
    /**
     * Looked up with a parameterized List<TakeoverAction> token, so each element goes through the
     * adapter Gson resolves for TakeoverAction.
     */
    private volatile TypeAdapter<List<TakeoverAction>> list_takeoveraction_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter jsonWriter, TakeoverAnnouncement object) throws IOException {
      // A null announcement is written as a JSON null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("trigger_path");
      // A null property is written as an explicit null; with serializeNulls off, the writer drops
      // the trigger_path key as well.
      if (object.triggerPath() == null) {
        jsonWriter.nullValue();
      } else {
        // Each cache is read once into a local; concurrent first calls may each fetch the adapter
        // and store it.
        TypeAdapter<Pattern> pattern_adapter = this.pattern_adapter;
        if (pattern_adapter == null) {
          this.pattern_adapter = pattern_adapter = gson.getAdapter(Pattern.class);
        }
        pattern_adapter.write(jsonWriter, object.triggerPath());
      }
      jsonWriter.name("message_html");
      if (object.messageHtml() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.messageHtml());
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
      jsonWriter.name("style");
      if (object.style() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<TakeoverStyle> takeoverstyle_adapter = this.takeoverstyle_adapter;
        if (takeoverstyle_adapter == null) {
          this.takeoverstyle_adapter = takeoverstyle_adapter = gson.getAdapter(TakeoverStyle.class);
        }
        takeoverstyle_adapter.write(jsonWriter, object.style());
      }
      jsonWriter.name("actions");
      if (object.actions() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<TakeoverAction>> list_takeoveraction_adapter = this.list_takeoveraction_adapter;
        if (list_takeoveraction_adapter == null) {
          // The cast only restates the parameterized type that getAdapter was asked for.
          this.list_takeoveraction_adapter = list_takeoveraction_adapter = (TypeAdapter<List<TakeoverAction>>) gson.getAdapter(TypeToken.getParameterized(List.class, TakeoverAction.class));
        }
        list_takeoveraction_adapter.write(jsonWriter, object.actions());
      }
      jsonWriter.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public TakeoverAnnouncement read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null returns null instead of an announcement.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // A fresh builder per call; setters run only for keys that are present and not null.
      TakeoverAnnouncement.Builder builder = TakeoverAnnouncement.builder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null member is consumed and skipped, so the matching setter is never called, just
        // as if the key were missing.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Keys may arrive in any order; a repeated key calls its setter once for each occurrence.
        switch (_name) {
          case "trigger_path": {
            TypeAdapter<Pattern> pattern_adapter = this.pattern_adapter;
            if (pattern_adapter == null) {
              this.pattern_adapter = pattern_adapter = gson.getAdapter(Pattern.class);
            }
            // The pattern is rebuilt by the Pattern adapter, so a value it cannot parse fails
            // inside that adapter, not here.
            builder.setTriggerPath(pattern_adapter.read(jsonReader));
            break;
          }
          case "message_html": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            builder.setMessageHtml(string_adapter.read(jsonReader));
            break;
          }
          case "title": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            builder.setTitle(string_adapter.read(jsonReader));
            break;
          }
          case "style": {
            TypeAdapter<TakeoverStyle> takeoverstyle_adapter = this.takeoverstyle_adapter;
            if (takeoverstyle_adapter == null) {
              this.takeoverstyle_adapter = takeoverstyle_adapter = gson.getAdapter(TakeoverStyle.class);
            }
            builder.setStyle(takeoverstyle_adapter.read(jsonReader));
            break;
          }
          case "actions": {
            TypeAdapter<List<TakeoverAction>> list_takeoveraction_adapter = this.list_takeoveraction_adapter;
            if (list_takeoveraction_adapter == null) {
              this.list_takeoveraction_adapter = list_takeoveraction_adapter = (TypeAdapter<List<TakeoverAction>>) gson.getAdapter(TypeToken.getParameterized(List.class, TakeoverAction.class));
            }
            // The actions list is whatever the list adapter returns, and each element is decoded
            // by the TakeoverAction adapter.
            builder.setActions(list_takeoveraction_adapter.read(jsonReader));
            break;
          }
          default: {
            // Unknown keys are skipped together with their full value, nested objects included.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Whatever build() requires of properties that were never set applies here, because null and
      // missing members leave setters uncalled.
      return builder.build();
    }

    @Override
    public String toString() {
      // A fixed label naming the handled type; it includes no property values.
      return "TypeAdapter(" + "TakeoverAnnouncement" + ")";
    }
  }
}
