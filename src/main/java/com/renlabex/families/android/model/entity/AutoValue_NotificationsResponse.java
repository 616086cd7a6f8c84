/*
 * Holds one page of notifications plus the token for the next page, and converts it to and from
 * JSON through a Gson TypeAdapter under the keys "notifications" and "next_page_token". Each field
 * is handled by an adapter that is looked up from the Gson instance on first use and then cached
 * in a volatile field, so later calls skip the lookup. Reading accepts the keys in any order. It
 * leaves missing or null fields null and skips unknown keys.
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

final class AutoValue_NotificationsResponse extends $AutoValue_NotificationsResponse {

  AutoValue_NotificationsResponse(
      List<Notification> notifications,
      String nextPageToken) {
    super(notifications, nextPageToken);
  }

  static final class GsonTypeAdapter extends TypeAdapter<NotificationsResponse> {
    private final Gson gson;
    /**
     * Filled lazily and volatile, so an adapter stored by one thread is visible to others. A race
     * only repeats the Gson lookup.
     */
    private volatile TypeAdapter<List<Notification>> list_notification_adapter;
    private volatile TypeAdapter<String> string_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter jsonWriter, NotificationsResponse object) throws IOException {
      // A null response is written as JSON null, the counterpart of read returning null for a null
      // token.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("notifications");
      // A null list goes through nullValue, so the writer's serializeNulls setting decides whether
      // the key is written with null or dropped.
      if (object.notifications() == null) {
        jsonWriter.nullValue();
      } else {
        // The cached field is copied into a local so the null check and the use see the same
        // adapter even if another thread sets the field in between.
        TypeAdapter<List<Notification>> list_notification_adapter = this.list_notification_adapter;
        if (list_notification_adapter == null) {
          // getParameterized builds the List<Notification> type, so Gson returns an adapter that
          // converts each element as a Notification. The cast is unchecked because getAdapter
          // returns a wildcard-typed adapter here.
          this.list_notification_adapter = list_notification_adapter = (TypeAdapter<List<Notification>>) gson.getAdapter(TypeToken.getParameterized(List.class, Notification.class));
        }
        list_notification_adapter.write(jsonWriter, object.notifications());
      }
      jsonWriter.name("next_page_token");
      if (object.nextPageToken() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.nextPageToken());
      }
      jsonWriter.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public NotificationsResponse read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      List<Notification> notifications__ = null;
      String nextPageToken__ = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null is consumed and skipped, so the field keeps its initial null and no field
        // adapter is handed a null token.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "notifications": {
            TypeAdapter<List<Notification>> list_notification_adapter = this.list_notification_adapter;
            if (list_notification_adapter == null) {
              this.list_notification_adapter = list_notification_adapter = (TypeAdapter<List<Notification>>) gson.getAdapter(TypeToken.getParameterized(List.class, Notification.class));
            }
            notifications__ = list_notification_adapter.read(jsonReader);
            break;
          }
          case "next_page_token": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            nextPageToken__ = string_adapter.read(jsonReader);
            break;
          }
          // An unknown key's value is skipped whole, including any nested object or array, so
          // extra fields do not break parsing.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // If a key appears twice, the last value read wins.
      return new AutoValue_NotificationsResponse(notifications__, nextPageToken__);
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "NotificationsResponse" + ")";
    }
  }
}
