/*
 * Maps ArticleSource values to JSON objects with the keys id, series_id, image_url, title and
 * date, and back again. write emits those five keys in that order and turns null fields into JSON
 * nulls. read walks the object's keys, hands each known non-null value to an ArticleSource.Builder
 * and ignores the rest. The four string fields share one cached String adapter and date uses a
 * Date adapter, both obtained lazily from the Gson passed to the constructor.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Date;

abstract class $AutoValue_ArticleSource extends $$AutoValue_ArticleSource {
  /**
   * Forwards all five components by position to $$AutoValue_ArticleSource.
   */
  $AutoValue_ArticleSource(
      String id,
      String seriesId,
      String imageUrl,
      String title,
      Date date) {
    super(id, seriesId, imageUrl, title, date);
  }

  static final class GsonTypeAdapter extends TypeAdapter<ArticleSource> {
    private final Gson gson;
    /**
     * Looked up on first use by either write or read and reused afterwards; volatile makes a
     * stored adapter visible to other threads.
     */
    private volatile TypeAdapter<String> stringAdapter;
    /**
     * The text form of date is whatever the Date adapter registered with this Gson instance writes
     * and accepts; nothing here chooses a format.
     */
    private volatile TypeAdapter<Date> dateAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void write(JsonWriter out, ArticleSource value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name("id");
      if (value.id() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(out, value.id());
      }
      // The JSON key is series_id while the accessor is seriesId; read matches the same string, so
      // a rename must change both places together.
      out.name("series_id");
      if (value.seriesId() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(out, value.seriesId());
      }
      out.name("image_url");
      if (value.imageUrl() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(out, value.imageUrl());
      }
      out.name("title");
      if (value.title() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(out, value.title());
      }
      out.name("date");
      if (value.date() == null) {
        out.nullValue();
      } else {
        TypeAdapter<Date> dateAdapter = this.dateAdapter;
        if (dateAdapter == null) {
          this.dateAdapter = dateAdapter = gson.getAdapter(Date.class);
        }
        dateAdapter.write(out, value.date());
      }
      out.endObject();
    }

    @Override
    public ArticleSource read(JsonReader in) throws IOException {
      // A top-level JSON null gives back null instead of an empty ArticleSource.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      ArticleSource.Builder builder = ArticleSource.builder();
      while (in.hasNext()) {
        String _name = in.nextName();
        // Null values are dropped before the switch, so the builder never receives null from JSON;
        // {"date": null} builds a source as though date were missing.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        switch (_name) {
          case "id": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            builder.setId(stringAdapter.read(in));
            break;
          }
          case "series_id": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            builder.setSeriesId(stringAdapter.read(in));
            break;
          }
          case "image_url": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            builder.setImageUrl(stringAdapter.read(in));
            break;
          }
          case "title": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            builder.setTitle(stringAdapter.read(in));
            break;
          }
          // If the Date adapter throws on a value it cannot parse, the exception propagates out of
          // read and no ArticleSource is returned.
          case "date": {
            TypeAdapter<Date> dateAdapter = this.dateAdapter;
            if (dateAdapter == null) {
              this.dateAdapter = dateAdapter = gson.getAdapter(Date.class);
            }
            builder.setDate(dateAdapter.read(in));
            break;
          }
          // Unrecognised keys such as "author" are skipped together with their whole value, so
          // extra fields in the JSON do not stop parsing.
          default: {
            in.skipValue();
            break;
          }
        }
      }
      in.endObject();
      return builder.build();
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "ArticleSource" + ")";
    }
  }

}
