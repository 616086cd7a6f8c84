/*
 * Converts NotificationDateMeta values to and from a JSON object with a single notification_date
 * key. The Date itself goes to whatever Date adapter the supplied Gson provides, cached after
 * first use. Reading fills a builder from NotificationDateMeta.builder() instead of calling a
 * constructor, so an absent or null key just leaves the date unset before build() runs.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Date;

abstract class $AutoValue_NotificationDateMeta extends $$AutoValue_NotificationDateMeta {

  $AutoValue_NotificationDateMeta(
      Date notificationDate) {
    super(notificationDate);
  }

  static final class GsonTypeAdapter extends TypeAdapter<NotificationDateMeta> {

    private final Gson gson;
    /**
     * Filled lazily on the first read or write; volatile publishes it across threads, and a race
     * only repeats the lookup.
     */
    private volatile TypeAdapter<Date> date_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, NotificationDateMeta object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("notification_date");
      if (object.notificationDate() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Date> tmpTypeAdapter = this.date_adapter;
        if (tmpTypeAdapter == null) {
          tmpTypeAdapter = gson.getAdapter(Date.class);
          this.date_adapter = tmpTypeAdapter;
        }
        tmpTypeAdapter.write(jsonWriter, object.notificationDate());
      }
      jsonWriter.endObject();
    }

    @Override
    public NotificationDateMeta read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      NotificationDateMeta.Builder builder0 = NotificationDateMeta.builder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null notification_date skips the setter entirely, so the result is whatever build()
        // makes of an unset date.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "notification_date": {
            TypeAdapter<Date> tmpTypeAdapter = this.date_adapter;
            if (tmpTypeAdapter == null) {
              tmpTypeAdapter = gson.getAdapter(Date.class);
              this.date_adapter = tmpTypeAdapter;
            }
            builder0.setNotificationDate(tmpTypeAdapter.read(jsonReader));
            break;
          }
          // Unknown keys are skipped along with their full value.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return builder0.build();
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "NotificationDateMeta" + ")";
    }
  }
}
