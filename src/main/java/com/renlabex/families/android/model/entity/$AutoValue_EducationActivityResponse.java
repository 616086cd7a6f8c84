/*
 * Converts EducationActivityResponse values to and from a JSON object holding a Moment list under
 * activity and a NotificationDateMeta under meta. write emits both keys in that order, writing an
 * explicit null for a missing value. Unlike the other response adapters, read does not call a
 * constructor directly. It feeds each non-null value found into
 * EducationActivityResponse.builder() and returns the result of build(), so any handling of absent
 * values happens in that builder.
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

import javax.annotation.Nullable;

// @formatter:off
@SuppressWarnings({ "ALL", "unchecked" })
abstract class $AutoValue_EducationActivityResponse extends $$AutoValue_EducationActivityResponse {

  // meta is marked @Nullable here while activity is not, so only meta is declared as allowed to be
  // null.
  $AutoValue_EducationActivityResponse(List<Moment> activity, @Nullable NotificationDateMeta meta) { super(activity, meta); }

  static final class GsonTypeAdapter extends TypeAdapter<EducationActivityResponse> {
    private final Gson gson;
    private volatile TypeAdapter<List<Moment>> list__moment_adapter;
    /**
     * Cached on first use. Its JSON form is whatever adapter Gson returns for
     * NotificationDateMeta.
     */
    private volatile TypeAdapter<NotificationDateMeta> notificationDateMeta_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, EducationActivityResponse object) throws IOException {
      // A null response is written as a bare JSON null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("activity");
      if (object.activity() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Moment>> list__moment_adapter = this.list__moment_adapter;
        if (list__moment_adapter == null) {
          // The parameterized token keeps Moment as the element type, so each element goes through
          // Gson's Moment adapter; the cast is unchecked.
          this.list__moment_adapter = list__moment_adapter = (TypeAdapter<List<Moment>>) gson.getAdapter(TypeToken.getParameterized(List.class, Moment.class));
        }
        list__moment_adapter.write(jsonWriter, object.activity());
      }
      jsonWriter.name("meta");
      // A null meta is written as an explicit null key, so output always has both keys unless the
      // writer drops nulls.
      if (object.meta() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<NotificationDateMeta> notificationDateMeta_adapter = this.notificationDateMeta_adapter;
        if (notificationDateMeta_adapter == null) {
          this.notificationDateMeta_adapter = notificationDateMeta_adapter = gson.getAdapter(NotificationDateMeta.class);
        }
        notificationDateMeta_adapter.write(jsonWriter, object.meta());
      }
      jsonWriter.endObject();
    }

    @Override
    public EducationActivityResponse read(JsonReader jsonReader) throws IOException {
      JsonToken _peek = jsonReader.peek();
      if (_peek == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Values go into a builder rather than locals, so a key that is absent or null leaves its
      // setter uncalled.
      com.renlabex.families.android.model.entity.EducationActivityResponse.Builder builder = EducationActivityResponse.builder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed and skipped, so the matching setter is never passed null from
        // here.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "activity": {
            TypeAdapter<List<Moment>> list__moment_adapter = this.list__moment_adapter;
            if (list__moment_adapter == null) {
              this.list__moment_adapter = list__moment_adapter = (TypeAdapter<List<Moment>>) gson.getAdapter(TypeToken.getParameterized(List.class, Moment.class));
            }
            // A repeated key calls the setter again, so the last non-null value read is the one
            // built.
            builder.setActivity(list__moment_adapter.read(jsonReader));
            break;
          }
          case "meta": {
            TypeAdapter<NotificationDateMeta> notificationDateMeta_adapter = this.notificationDateMeta_adapter;
            if (notificationDateMeta_adapter == null) {
              this.notificationDateMeta_adapter = notificationDateMeta_adapter = gson.getAdapter(NotificationDateMeta.class);
            }
            builder.setMeta(notificationDateMeta_adapter.read(jsonReader));
            break;
          }
          // Unknown keys are skipped with their whole value so the loop stays aligned on key
          // names.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Produces the result only after endObject has consumed the closing brace; any check for
      // unset values happens inside build().
      return builder.build();
    }

    /**
     * Returns a fixed label naming the handled type.
     */
    @Override
    public String toString() {
      return "TypeAdapter(EducationActivityResponse)";
    }
  }
}
