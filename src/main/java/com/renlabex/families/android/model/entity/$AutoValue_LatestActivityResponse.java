/*
 * Wraps a LatestActivity under the single JSON key latest_activity and converts the wrapper with a
 * nested Gson TypeAdapter. The inner value is handed to whatever adapter the shared Gson returns
 * for LatestActivity, fetched on first use and then cached. read skips null values and unknown
 * keys, so an object without latest_activity reaches build() with that value never set.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_LatestActivityResponse extends $$AutoValue_LatestActivityResponse {

  $AutoValue_LatestActivityResponse(
      LatestActivity latestActivity) {
    super(latestActivity);
  }

  static final class GsonTypeAdapter extends TypeAdapter<LatestActivityResponse> {
    private final Gson gson;
    /**
     * Filled on first use; the inner object's JSON shape comes entirely from this delegate, not
     * from this class.
     */
    private volatile TypeAdapter<LatestActivity> latestactivity_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, LatestActivityResponse object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // The key is always written; a null inner value is written as JSON null, and whether that
      // pair is kept depends on the writer's serializeNulls setting.
      jsonWriter.name("latest_activity");
      if (object.latestActivity() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<LatestActivity> latestactivity_adapter = this.latestactivity_adapter;
        if (latestactivity_adapter == null) {
          this.latestactivity_adapter = latestactivity_adapter = gson.getAdapter(LatestActivity.class);
        }
        latestactivity_adapter.write(jsonWriter, object.latestActivity());
      }
      jsonWriter.endObject();
    }

    @Override
    public LatestActivityResponse read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // If latest_activity is missing or null, setLatestActivity is never called and build()
      // decides whether that is allowed.
      LatestActivityResponse.Builder builder = LatestActivityResponse.builder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "latest_activity": {
            TypeAdapter<LatestActivity> latestactivity_adapter = this.latestactivity_adapter;
            if (latestactivity_adapter == null) {
              this.latestactivity_adapter = latestactivity_adapter = gson.getAdapter(LatestActivity.class);
            }
            builder.setLatestActivity(latestactivity_adapter.read(jsonReader));
            break;
          }
          default: {
            // Any key other than latest_activity is skipped with its whole value.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return builder.build();
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "LatestActivityResponse" + ")";
    }
  }
}
