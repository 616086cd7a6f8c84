/*
 * Converts CommentMedia to and from a JSON object with keys "uri", "file_name", "file_size" and
 * "mime_type" via a nested Gson TypeAdapter. The adapter caches three delegates, for Uri, String
 * and Long, each fetched from the Gson instance the first time it is needed; file_name and
 * mime_type share the String one. write reads the four accessors in that fixed order. read
 * collects keys in any order into CommentMedia.builder() and then calls build().
 */
package com.renlabex.families.android.model.entity;

import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_CommentMedia extends $$AutoValue_CommentMedia {
  $AutoValue_CommentMedia(final Uri uri, final String fileName, final long fileSize,
      final String mimeType) {
    super(uri, fileName, fileSize, mimeType);
  }

  static final class GsonTypeAdapter extends TypeAdapter<CommentMedia> {
    private final Gson gson;

    /**
     * Obtained with gson.getAdapter(Uri.class), so how a Uri looks in JSON depends entirely on
     * what that Gson instance supplies for the type.
     */
    private volatile TypeAdapter<Uri> uriAdapter;

    private volatile TypeAdapter<String> stringAdapter;

    /**
     * The three cached delegates fill independently; writing an object whose uri is null never
     * fetches the Uri adapter.
     */
    private volatile TypeAdapter<Long> longAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter jsonWriter, CommentMedia object) throws IOException {
      // A null CommentMedia is written as a bare JSON null, and read turns that back into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("uri");
      // A null reference property still emits its key, with a JSON null value.
      if (object.uri() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Uri> uriAdapter = this.uriAdapter;
        if (uriAdapter == null) {
          this.uriAdapter = uriAdapter = gson.getAdapter(Uri.class);
        }
        uriAdapter.write(jsonWriter, object.uri());
      }
      jsonWriter.name("file_name");
      if (object.fileName() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.fileName());
      }
      // fileSize is a primitive long, so unlike the other keys it has no null branch and is always
      // written; it is boxed to Long for the delegate, e.g. a size of 2048 becomes
      // "file_size":2048.
      jsonWriter.name("file_size");
      TypeAdapter<Long> longAdapter = this.longAdapter;
      if (longAdapter == null) {
        this.longAdapter = longAdapter = gson.getAdapter(Long.class);
      }
      longAdapter.write(jsonWriter, object.fileSize());
      jsonWriter.name("mime_type");
      if (object.mimeType() == null) {
        jsonWriter.nullValue();
      } else {
        // The String delegate may not be cached yet if fileName() was null, hence the repeated
        // check.
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.mimeType());
      }
      jsonWriter.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public CommentMedia read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      CommentMedia.Builder builder = CommentMedia.builder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null is dropped before the switch, so {"file_size":null} never reaches
        // setFileSize and the builder's own state for it stands.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "uri": {
            TypeAdapter<Uri> uriAdapter = this.uriAdapter;
            if (uriAdapter == null) {
              this.uriAdapter = uriAdapter = gson.getAdapter(Uri.class);
            }
            builder.setUri(uriAdapter.read(jsonReader));
            continue;
          }
          case "file_name": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            builder.setFileName(stringAdapter.read(jsonReader));
            continue;
          }
          case "file_size": {
            TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
              this.longAdapter = longAdapter = gson.getAdapter(Long.class);
            }
            // The value read for {"file_size":2048} is the Long 2048, handed to setFileSize.
            builder.setFileSize(longAdapter.read(jsonReader));
            continue;
          }
          case "mime_type": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            builder.setMimeType(stringAdapter.read(jsonReader));
            continue;
          }
          // Unrecognised or misspelt keys are skipped silently rather than reported.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Keys the input never supplied are left to whatever the builder does for unset properties.
      return builder.build();
    }

    @Override
    public String toString() {
      return "TypeAdapter(CommentMedia)";
    }
  }
}
