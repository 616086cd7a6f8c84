/*
 * Converts MomentResponse, a wrapper around one Moment, to and from a JSON object with the single
 * key "moment". The nested GsonTypeAdapter hands the Moment itself to whatever adapter the Gson
 * instance provides for Moment, fetched on first use and cached in a volatile field.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_MomentResponse extends $$AutoValue_MomentResponse {
  $AutoValue_MomentResponse(
      Moment moment) {
    super(moment);
  }

  static final class GsonTypeAdapter extends TypeAdapter<MomentResponse> {
    private final Gson gson;
    private volatile TypeAdapter<Moment> moment_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, MomentResponse object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("moment");
      // A null moment is written as JSON null under "moment" and is kept or dropped per the
      // writer's serializeNulls setting.
      if (object.moment() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Moment> moment_adapter = this.moment_adapter;
        if (moment_adapter == null) {
          // Because the adapter comes from Gson, the adapter registered for Moment, not this
          // class, decides the shape of the nested object.
          moment_adapter = gson.getAdapter(Moment.class);
          this.moment_adapter = moment_adapter;
        }
        moment_adapter.write(jsonWriter, object.moment());
      }
      jsonWriter.endObject();
    }

    @Override
    public MomentResponse read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      MomentResponse.Builder builder = MomentResponse.builder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // For {"moment":null}, the null is consumed and setMoment never runs, so the builder
        // decides what an unset moment becomes. Any key other than "moment" is skipped.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "moment": {
            TypeAdapter<Moment> moment_adapter = this.moment_adapter;
            if (moment_adapter == null) {
              moment_adapter = gson.getAdapter(Moment.class);
              this.moment_adapter = moment_adapter;
            }
            builder.setMoment(moment_adapter.read(jsonReader));
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return builder.build();
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "MomentResponse" + ")";
    }
  }
}
