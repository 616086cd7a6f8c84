/*
 * Implements Article as an immutable value with one required property, id, and five optional ones.
 * Both the constructor and the Builder reject a null id. build() also fails when setId was never
 * called, before it creates the concrete AutoValue_Article. equals accepts any Article and reads
 * the other side through its accessors, so it can match other implementations. The targetUrl
 * accessor carries the JSON name target_url.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

abstract class $$AutoValue_Article extends Article {

  private final String id;
  private final ArticleSource source;
  private final List<Media> media;
  private final String title;
  private final String description;
  private final String targetUrl;

  $$AutoValue_Article(
      String id,
      ArticleSource source,
      List<Media> media,
      String title,
      String description,
      String targetUrl) {
    // id is the only argument checked here; every other argument may be null.
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    this.source = source;
    this.media = media;
    this.title = title;
    this.description = description;
    this.targetUrl = targetUrl;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public ArticleSource source() {
    return source;
  }

  @Override
  public List<Media> media() {
    return media;
  }

  @Override
  public String title() {
    return title;
  }

  @Override
  public String description() {
    return description;
  }

  /**
   * Gson maps this property to the JSON key target_url; the other properties carry no explicit
   * name here.
   */
  @SerializedName("target_url")
  @Override
  public String targetUrl() {
    return targetUrl;
  }

  @Override
  public String toString() {
    return "Article{"
        + "id=" + id + ", "
        + "source=" + source + ", "
        + "media=" + media + ", "
        + "title=" + title + ", "
        + "description=" + description + ", "
        + "targetUrl=" + targetUrl
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Objects that are not Articles are never equal. For Articles, id is compared directly because
    // it is never null, and the other fields are compared with null matching null.
    if (o instanceof Article) {
      Article that = (Article) o;
      return this.id.equals(that.id())
           && ((this.source == null) ? (that.source() == null) : this.source.equals(that.source()))
           && ((this.media == null) ? (that.media() == null) : this.media.equals(that.media()))
           && ((this.title == null) ? (that.title() == null) : this.title.equals(that.title()))
           && ((this.description == null) ? (that.description() == null) : this.description.equals(that.description()))
           && ((this.targetUrl == null) ? (that.targetUrl() == null) : this.targetUrl.equals(that.targetUrl()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies the running hash by 1000003 and XORs in one field's hash, 0 for null,
    // so field order matters. Starting from 1, after id the value is 1000003 XOR id.hashCode(),
    // and so on through targetUrl.
    int h = 1;
    h *= 1000003;
    h ^= this.id.hashCode();
    h *= 1000003;
    h ^= (this.source == null) ? 0 : this.source.hashCode();
    h *= 1000003;
    h ^= (this.media == null) ? 0 : this.media.hashCode();
    h *= 1000003;
    h ^= (this.title == null) ? 0 : this.title.hashCode();
    h *= 1000003;
    h ^= (this.description == null) ? 0 : this.description.hashCode();
    h *= 1000003;
    h ^= (this.targetUrl == null) ? 0 : this.targetUrl.hashCode();
    return h;
  }

  static class Builder extends Article.Builder {
    private String id;
    private ArticleSource source;
    private List<Media> media;
    private String title;
    private String description;
    private String targetUrl;
    Builder() {
    }
    @Override
    public Article.Builder setId(String id) {
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }
    @Override
    public Article.Builder setSource(ArticleSource source) {
      this.source = source;
      return this;
    }
    @Override
    public Article.Builder setMedia(List<Media> media) {
      this.media = media;
      return this;
    }
    @Override
    public Article.Builder setTitle(String title) {
      this.title = title;
      return this;
    }
    @Override
    public Article.Builder setDescription(String description) {
      this.description = description;
      return this;
    }
    @Override
    public Article.Builder setTargetUrl(String targetUrl) {
      this.targetUrl = targetUrl;
      return this;
    }
    @Override
    public Article build() {
      // Collects the name of each required property left unset; with id unset, the error reads
      // Missing required properties: id.
      String missing = "";
      if (this.id == null) {
        missing += " id";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The setters only store values, so the last value set for a property wins, and build can be
      // called again to make another Article.
      Article result = new AutoValue_Article(
          this.id,
          this.source,
          this.media,
          this.title,
          this.description,
          this.targetUrl);
      return result;
    }
  }

}
