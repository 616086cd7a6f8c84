/*
 * Converts NotificationPreferences to and from JSON objects holding two lists of
 * NotificationPreference under the keys emails and pushes. Both lists go through one cached
 * adapter for List of NotificationPreference, which the shared Gson builds from a parameterized
 * type token on first use. write emits both keys and writes JSON null for a missing list. read
 * sets only non-null lists on a NotificationPreferences builder and skips unknown keys.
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

abstract class $AutoValue_NotificationPreferences extends $$AutoValue_NotificationPreferences {

  $AutoValue_NotificationPreferences(
      List<NotificationPreference> emails,
      List<NotificationPreference> pushes) {
    super(emails, pushes);
  }

  static final class GsonTypeAdapter extends TypeAdapter<NotificationPreferences> {
    private final Gson gson;
    /**
     * One adapter serves both lists because they share the element type; each element is handled
     * by whatever adapter Gson has for NotificationPreference.
     */
    private volatile TypeAdapter<List<NotificationPreference>> list_notificationpreference_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * The warning is suppressed for the cast below, because TypeToken.getParameterized returns a
     * wildcard-typed token and Gson's adapter for it must be cast to the concrete list type.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter jsonWriter, NotificationPreferences object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("emails");
      if (object.emails() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<NotificationPreference>> list_notificationpreference_adapter = this.list_notificationpreference_adapter;
        if (list_notificationpreference_adapter == null) {
          // A plain List.class would lose the element type, so the token is built with
          // NotificationPreference as the type argument to make Gson produce elements of that
          // class.
          this.list_notificationpreference_adapter = list_notificationpreference_adapter = (TypeAdapter<List<NotificationPreference>>) gson.getAdapter(TypeToken.getParameterized(List.class, NotificationPreference.class));
        }
        list_notificationpreference_adapter.write(jsonWriter, object.emails());
      }
      jsonWriter.name("pushes");
      if (object.pushes() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<NotificationPreference>> list_notificationpreference_adapter = this.list_notificationpreference_adapter;
        if (list_notificationpreference_adapter == null) {
          this.list_notificationpreference_adapter = list_notificationpreference_adapter = (TypeAdapter<List<NotificationPreference>>) gson.getAdapter(TypeToken.getParameterized(List.class, NotificationPreference.class));
        }
        list_notificationpreference_adapter.write(jsonWriter, object.pushes());
      }
      jsonWriter.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public NotificationPreferences read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null becomes a null NotificationPreferences.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      NotificationPreferences.Builder builder = NotificationPreferences.builder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null list in the JSON leaves the builder value unset rather than setting it to null;
        // an empty array, by contrast, is read and set as an empty list.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "emails": {
            TypeAdapter<List<NotificationPreference>> list_notificationpreference_adapter = this.list_notificationpreference_adapter;
            if (list_notificationpreference_adapter == null) {
              this.list_notificationpreference_adapter = list_notificationpreference_adapter = (TypeAdapter<List<NotificationPreference>>) gson.getAdapter(TypeToken.getParameterized(List.class, NotificationPreference.class));
            }
            // The list produced by the delegate is passed straight to the builder.
            builder.setEmails(list_notificationpreference_adapter.read(jsonReader));
            break;
          }
          case "pushes": {
            TypeAdapter<List<NotificationPreference>> list_notificationpreference_adapter = this.list_notificationpreference_adapter;
            if (list_notificationpreference_adapter == null) {
              this.list_notificationpreference_adapter = list_notificationpreference_adapter = (TypeAdapter<List<NotificationPreference>>) gson.getAdapter(TypeToken.getParameterized(List.class, NotificationPreference.class));
            }
            builder.setPushes(list_notificationpreference_adapter.read(jsonReader));
            break;
          }
          default: {
            // Unknown keys are skipped with their whole value, so extra preference groups in the
            // payload are ignored.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Only lists that were present and non-null were set, and build() decides whether a missing
      // one is allowed.
      return builder.build();
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "NotificationPreferences" + ")";
    }
  }
}
