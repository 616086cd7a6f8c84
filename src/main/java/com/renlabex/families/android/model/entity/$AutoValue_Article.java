/*
 * Converts Article values to and from JSON objects with Gson, using the keys id, source, media,
 * title, description and target_url. write emits those keys in that fixed order. read accepts them
 * in any order, feeds each one into an Article.Builder and skips keys it does not know. The
 * String, ArticleSource and List<Media> adapters are fetched from gson the first time they are
 * needed and cached in fields that both directions share, so one String adapter serves all four
 * text fields.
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

abstract class $AutoValue_Article extends $$AutoValue_Article {
  /**
   * Forwards every component by position to $$AutoValue_Article, so the order here must match that
   * constructor.
   */
  $AutoValue_Article(
      String id,
      ArticleSource source,
      List<Media> media,
      String title,
      String description,
      String targetUrl) {
    super(id, source, media, title, description, targetUrl);
  }

  static final class GsonTypeAdapter extends TypeAdapter<Article> {
    private final Gson gson;
    /**
     * Volatile so that an adapter stored by one thread is seen by others; if two threads both find
     * it null, each fetches one from gson and the last store stays.
     */
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<ArticleSource> articleSourceAdapter;
    private volatile TypeAdapter<List<Media>> mediaListAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void write(JsonWriter out, Article value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name("id");
      // A null field still has its name written; whether the key then appears in the output
      // depends on the JsonWriter's serializeNulls setting.
      if (value.id() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(out, value.id());
      }
      out.name("source");
      if (value.source() == null) {
        out.nullValue();
      } else {
        TypeAdapter<ArticleSource> articleSourceAdapter = this.articleSourceAdapter;
        if (articleSourceAdapter == null) {
          this.articleSourceAdapter = articleSourceAdapter = gson.getAdapter(ArticleSource.class);
        }
        articleSourceAdapter.write(out, value.source());
      }
      out.name("media");
      if (value.media() == null) {
        out.nullValue();
      } else {
        TypeAdapter<List<Media>> mediaListAdapter = this.mediaListAdapter;
        if (mediaListAdapter == null) {
          // getParameterized builds the type List<Media> at runtime, so gson supplies a list
          // adapter that converts each element as Media; the wildcard-typed result needs the raw
          // cast covered by the SuppressWarnings above.
          this.mediaListAdapter = mediaListAdapter = (TypeAdapter) gson.getAdapter(TypeToken.getParameterized(List.class, Media.class));
        }
        mediaListAdapter.write(out, value.media());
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
      out.name("description");
      if (value.description() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(out, value.description());
      }
      out.name("target_url");
      if (value.targetUrl() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(out, value.targetUrl());
      }
      out.endObject();
    }

    @Override
    public Article read(JsonReader in) throws IOException {
      // A JSON null where the object should be is consumed and returns null, which matches what
      // write produces for a null Article.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      Article.Builder builder = Article.builder();
      while (in.hasNext()) {
        String _name = in.nextName();
        // A key with a null value is consumed without calling its setter, so {"title": null} reads
        // the same as leaving title out.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        // Names must match exactly, so "targetUrl" goes to default, and a repeated key calls its
        // setter again with the later value. Example: {"id":"a1","extra":{"x":[1]},"title":"T"}
        // calls setId("a1"), skips extra whole, then calls setTitle("T").
        switch (_name) {
          case "id": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            builder.setId(stringAdapter.read(in));
            break;
          }
          case "source": {
            TypeAdapter<ArticleSource> articleSourceAdapter = this.articleSourceAdapter;
            if (articleSourceAdapter == null) {
              this.articleSourceAdapter = articleSourceAdapter = gson.getAdapter(ArticleSource.class);
            }
            builder.setSource(articleSourceAdapter.read(in));
            break;
          }
          case "media": {
            TypeAdapter<List<Media>> mediaListAdapter = this.mediaListAdapter;
            if (mediaListAdapter == null) {
              this.mediaListAdapter = mediaListAdapter = (TypeAdapter) gson.getAdapter(TypeToken.getParameterized(List.class, Media.class));
            }
            builder.setMedia(mediaListAdapter.read(in));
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
          case "description": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            builder.setDescription(stringAdapter.read(in));
            break;
          }
          case "target_url": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            builder.setTargetUrl(stringAdapter.read(in));
            break;
          }
          default: {
            // skipValue consumes the whole value, nested arrays and objects included, so the
            // reader ends up on the next name.
            in.skipValue();
            break;
          }
        }
      }
      // Consumes the closing brace so the enclosing reader continues after this object.
      in.endObject();
      return builder.build();
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "Article" + ")";
    }
  }

}
