/*
 * Gives the capture media descriptor a Gson TypeAdapter that writes it as a JSON object with one
 * id field and reads that shape back. The String adapter is fetched from the Gson instance on
 * first use and cached for later reads and writes.
 */
package com.renlabex.families.android.viewmodel.capture;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_CaptureMediaDescriptor extends $$AutoValue_CaptureMediaDescriptor {

  $AutoValue_CaptureMediaDescriptor(
      String id) {
    super(id);
  }

  static final class GsonTypeAdapter extends TypeAdapter<CaptureMediaDescriptor> {

    private final Gson gson;
    /**
     * Volatile, so an adapter cached by one thread is visible to other threads.
     */
    private volatile TypeAdapter<String> stringAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter jsonWriter, CaptureMediaDescriptor object) throws IOException {
      // A null descriptor is written as JSON null rather than as an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("id");
      // A null id is still written as "id": null, so the key is always present in the output.
      if (object.id() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> originalIdAdapter = stringAdapter;
        if (originalIdAdapter == null) {
          this.stringAdapter = originalIdAdapter = gson.getAdapter(String.class);
        }
        originalIdAdapter.write(jsonWriter, object.id());
      }
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public CaptureMediaDescriptor read(JsonReader jsonReader) throws IOException {
      JsonToken jsonToken = jsonReader.peek();
      // JSON null reads back as a null descriptor, mirroring write.
      if (jsonToken == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String id = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null-valued fields are skipped, so {"id": null} leaves id null, just as if the key were
        // absent.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "id":
            TypeAdapter<String> originalIdAdapter = stringAdapter;
            if (originalIdAdapter == null) {
              this.stringAdapter = originalIdAdapter = gson.getAdapter(String.class);
            }
            id = originalIdAdapter.read(jsonReader);
            break;
          // Unknown fields are skipped, so {"id": "a", "x": 1} reads as id "a".
          default:
            jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      // id is still null here when the key was missing or null, and it is passed to the
      // constructor as is.
      return new AutoValue_CaptureMediaDescriptor(id);
    }

    @Override
    public String toString() {
      return "TypeAdapter(CaptureMediaDescriptor)";
    }

  }

}
