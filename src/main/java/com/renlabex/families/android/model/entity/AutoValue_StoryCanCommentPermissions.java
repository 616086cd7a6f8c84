/*
 * Maps six nullable Boolean flags to and from a JSON object using Gson streaming. The nested
 * GsonTypeAdapter writes the keys text, image, video, audio, sticker and as_child in that order.
 * It reads them in any order and builds a new AutoValue_StoryCanCommentPermissions from the flags
 * that are present. All six go through one cached Boolean adapter taken from the Gson given to the
 * constructor. Each flag has three states: true, false, or null when its key is missing or
 * explicitly null.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Concrete type that read instantiates; it only passes the six flags to its superclass.
 */
final class AutoValue_StoryCanCommentPermissions extends $AutoValue_StoryCanCommentPermissions {

  AutoValue_StoryCanCommentPermissions(
      Boolean text,
      Boolean image,
      Boolean video,
      Boolean audio,
      Boolean sticker,
      Boolean asChild) {
    // All six parameters are Boolean, so the compiler cannot catch a reordering; the call at the
    // end of read must list them in this same order.
    super(text, image, video, audio, sticker, asChild);
  }

  static final class GsonTypeAdapter extends TypeAdapter<StoryCanCommentPermissions> {
    private final Gson gson;
    /**
     * A single lazily fetched Boolean adapter shared by all six flags and by both write and read;
     * volatile publishes it across threads, and concurrent first uses at worst fetch it twice.
     */
    private volatile TypeAdapter<Boolean> boolean_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, StoryCanCommentPermissions object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("text");
      // A null flag goes to nullValue, so the delegate is only ever given a non-null Boolean.
      if (object.text() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
        if (boolean_adapter == null) {
          this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
        }
        boolean_adapter.write(jsonWriter, object.text());
      }
      jsonWriter.name("image");
      if (object.image() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
        if (boolean_adapter == null) {
          this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
        }
        boolean_adapter.write(jsonWriter, object.image());
      }
      jsonWriter.name("video");
      if (object.video() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
        if (boolean_adapter == null) {
          this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
        }
        boolean_adapter.write(jsonWriter, object.video());
      }
      jsonWriter.name("audio");
      if (object.audio() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
        if (boolean_adapter == null) {
          this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
        }
        boolean_adapter.write(jsonWriter, object.audio());
      }
      jsonWriter.name("sticker");
      if (object.sticker() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
        if (boolean_adapter == null) {
          this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
        }
        boolean_adapter.write(jsonWriter, object.sticker());
      }
      // The accessor asChild maps to the JSON key as_child; read must use the same spelling, or
      // the key would fall through to the default branch and the flag would always come back null.
      jsonWriter.name("as_child");
      if (object.asChild() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
        if (boolean_adapter == null) {
          this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
        }
        boolean_adapter.write(jsonWriter, object.asChild());
      }
      jsonWriter.endObject();
    }

    @Override
    public StoryCanCommentPermissions read(JsonReader jsonReader) throws IOException {
      // A JSON null for the whole object yields a null result, not an object with every flag null.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Each flag defaults to null, which keeps an absent key distinct from an explicit false.
      Boolean text__ = null;
      Boolean image__ = null;
      Boolean video__ = null;
      Boolean audio__ = null;
      Boolean sticker__ = null;
      Boolean asChild__ = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Explicit nulls are consumed here and leave the flag null. Example:
        // {"text":true,"video":null,"sticker":false} gives text true, video null, sticker false,
        // and null for the other three.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "text": {
            TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
            if (boolean_adapter == null) {
              this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
            }
            text__ = boolean_adapter.read(jsonReader);
            break;
          }
          case "image": {
            TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
            if (boolean_adapter == null) {
              this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
            }
            image__ = boolean_adapter.read(jsonReader);
            break;
          }
          case "video": {
            TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
            if (boolean_adapter == null) {
              this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
            }
            video__ = boolean_adapter.read(jsonReader);
            break;
          }
          case "audio": {
            TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
            if (boolean_adapter == null) {
              this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
            }
            audio__ = boolean_adapter.read(jsonReader);
            break;
          }
          case "sticker": {
            TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
            if (boolean_adapter == null) {
              this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
            }
            sticker__ = boolean_adapter.read(jsonReader);
            break;
          }
          case "as_child": {
            TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
            if (boolean_adapter == null) {
              this.boolean_adapter = boolean_adapter = gson.getAdapter(Boolean.class);
            }
            asChild__ = boolean_adapter.read(jsonReader);
            break;
          }
          // Keys other than the six known ones are skipped together with their values; a repeated
          // known key overwrites the earlier value.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_StoryCanCommentPermissions(text__, image__, video__, audio__, sticker__, asChild__);
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "StoryCanCommentPermissions" + ")";
    }
  }
}
