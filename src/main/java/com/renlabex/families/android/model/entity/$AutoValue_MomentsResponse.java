/*
 * Converts MomentsResponse, a list of Moment values plus a NotificationDateMeta, to and from a
 * JSON object with the keys "moments" and "meta". The nested GsonTypeAdapter keeps two lazily
 * filled volatile adapter caches, one per field type, and hands each field to the adapter the Gson
 * instance supplies. Reading fills a MomentsResponse builder in whatever key order the input uses
 * and builds after the closing brace.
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

abstract class $AutoValue_MomentsResponse extends $$AutoValue_MomentsResponse {
  $AutoValue_MomentsResponse(
      List<Moment> moments,
      NotificationDateMeta meta) {
    super(moments, meta);
  }

  static final class GsonTypeAdapter extends TypeAdapter<MomentsResponse> {
    private final Gson gson;
    /**
     * This adapter is looked up with a parameterized type token for List of Moment, so each
     * element goes through Gson's Moment adapter rather than being read without its element type.
     */
    private volatile TypeAdapter<List<Moment>> list__moment_adapter;
    private volatile TypeAdapter<NotificationDateMeta> notificationDateMeta_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * The suppression covers the cast of the wildcard-typed adapter that getAdapter returns for a
     * TypeToken to TypeAdapter<List<Moment>>.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter jsonWriter, MomentsResponse object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("moments");
      // An empty list is written as []. A null list is written as JSON null, which the writer may
      // drop under its serializeNulls setting.
      if (object.moments() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Moment>> list__moment_adapter = this.list__moment_adapter;
        if (list__moment_adapter == null) {
          list__moment_adapter = (TypeAdapter<List<Moment>>) gson.getAdapter(TypeToken.getParameterized(List.class, Moment.class));
          this.list__moment_adapter = list__moment_adapter;
        }
        list__moment_adapter.write(jsonWriter, object.moments());
      }
      jsonWriter.name("meta");
      if (object.meta() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<NotificationDateMeta> notificationDateMeta_adapter = this.notificationDateMeta_adapter;
        if (notificationDateMeta_adapter == null) {
          notificationDateMeta_adapter = gson.getAdapter(NotificationDateMeta.class);
          this.notificationDateMeta_adapter = notificationDateMeta_adapter;
        }
        notificationDateMeta_adapter.write(jsonWriter, object.meta());
      }
      jsonWriter.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public MomentsResponse read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      MomentsResponse.Builder builder = MomentsResponse.builder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value leaves its setter uncalled. For example, {"moments":[],"meta":null} calls
        // setMoments with an empty list and never calls setMeta, while {"moments":null} calls
        // neither.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "moments": {
            TypeAdapter<List<Moment>> list__moment_adapter = this.list__moment_adapter;
            if (list__moment_adapter == null) {
              list__moment_adapter = (TypeAdapter<List<Moment>>) gson.getAdapter(TypeToken.getParameterized(List.class, Moment.class));
              this.list__moment_adapter = list__moment_adapter;
            }
            builder.setMoments(list__moment_adapter.read(jsonReader));
            break;
          }
          case "meta": {
            TypeAdapter<NotificationDateMeta> notificationDateMeta_adapter = this.notificationDateMeta_adapter;
            if (notificationDateMeta_adapter == null) {
              notificationDateMeta_adapter = gson.getAdapter(NotificationDateMeta.class);
              this.notificationDateMeta_adapter = notificationDateMeta_adapter;
            }
            builder.setMeta(notificationDateMeta_adapter.read(jsonReader));
            break;
          }
          default: {
            // Unknown keys are skipped together with their whole value.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return builder.build();
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "MomentsResponse" + ")";
    }
  }
}
