/*
 * Converts LatestActivity values to and from JSON with a nested Gson TypeAdapter over three Date
 * fields: moments, education_activity and channels. write always emits the three keys in that
 * order and writes JSON null for absent dates. read feeds non-null values to a LatestActivity
 * builder and skips unknown keys. A single cached Date adapter serves all three fields, so the
 * date text format is whatever the shared Gson's Date adapter uses.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Date;

abstract class $AutoValue_LatestActivity extends $$AutoValue_LatestActivity {

  /**
   * Forwards the three dates to the superclass in the order moments, educationActivity, channels;
   * swapping two arguments would silently swap their meaning, since all three share one type.
   */
  $AutoValue_LatestActivity(
      Date moments,
      Date educationActivity,
      Date channels) {
    super(moments, educationActivity, channels);
  }

  static final class GsonTypeAdapter extends TypeAdapter<LatestActivity> {
    private final Gson gson;
    /**
     * One cache serves all three fields because they share the Date type; it is filled on first
     * use by either write or read.
     */
    private volatile TypeAdapter<Date> date_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, LatestActivity object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("moments");
      if (object.moments() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Date> date_adapter = this.date_adapter;
        if (date_adapter == null) {
          this.date_adapter = date_adapter = gson.getAdapter(Date.class);
        }
        date_adapter.write(jsonWriter, object.moments());
      }
      // The JSON key is snake case while the accessor is educationActivity; write and read must
      // use the same literal, or a value written here would not be read back.
      jsonWriter.name("education_activity");
      if (object.educationActivity() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Date> date_adapter = this.date_adapter;
        if (date_adapter == null) {
          this.date_adapter = date_adapter = gson.getAdapter(Date.class);
        }
        date_adapter.write(jsonWriter, object.educationActivity());
      }
      jsonWriter.name("channels");
      if (object.channels() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Date> date_adapter = this.date_adapter;
        if (date_adapter == null) {
          this.date_adapter = date_adapter = gson.getAdapter(Date.class);
        }
        date_adapter.write(jsonWriter, object.channels());
      }
      jsonWriter.endObject();
    }

    @Override
    public LatestActivity read(JsonReader jsonReader) throws IOException {
      // A JSON null in place of the object yields a null LatestActivity.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      LatestActivity.Builder builder = LatestActivity.builder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null date in the JSON leaves that builder value unset instead of calling the setter
        // with null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "moments": {
            TypeAdapter<Date> date_adapter = this.date_adapter;
            if (date_adapter == null) {
              this.date_adapter = date_adapter = gson.getAdapter(Date.class);
            }
            builder.setMoments(date_adapter.read(jsonReader));
            break;
          }
          // Matches the same snake-case key that write emits, which keeps the round trip
          // symmetric.
          case "education_activity": {
            TypeAdapter<Date> date_adapter = this.date_adapter;
            if (date_adapter == null) {
              this.date_adapter = date_adapter = gson.getAdapter(Date.class);
            }
            builder.setEducationActivity(date_adapter.read(jsonReader));
            break;
          }
          case "channels": {
            TypeAdapter<Date> date_adapter = this.date_adapter;
            if (date_adapter == null) {
              this.date_adapter = date_adapter = gson.getAdapter(Date.class);
            }
            builder.setChannels(date_adapter.read(jsonReader));
            break;
          }
          default: {
            // Unknown keys are skipped whole, so extra members sent by the server are ignored.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Any date absent from the JSON was never passed to the builder, so build() decides whether
      // it may be missing.
      return builder.build();
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "LatestActivity" + ")";
    }
  }
}
