/*
 * Holds one article source as an immutable value with five properties, and only id must be
 * non-null. Both the constructor and the nested Builder reject a null id, so equals and hashCode
 * can call methods on id without a null check. The Builder's setters store each argument and
 * return the same builder for chaining. build() checks that id was set and then passes all five
 * values to the AutoValue_ArticleSource constructor. Equality and hashing cover every property,
 * and a null property matches only null.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

abstract class $$AutoValue_ArticleSource extends ArticleSource {

  private final String id;
  private final String seriesId;
  private final String imageUrl;
  private final String title;
  private final Date date;

  $$AutoValue_ArticleSource(
      String id,
      String seriesId,
      String imageUrl,
      String title,
      Date date) {
    // A null id fails here instead of later, because equals and hashCode dereference id without
    // checking it.
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    this.seriesId = seriesId;
    this.imageUrl = imageUrl;
    this.title = title;
    this.date = date;
  }

  @Override
  public String id() {
    return id;
  }

  /**
   * The JSON key is series_id while the Java property stays seriesId; image_url below follows the
   * same snake_case pattern.
   */
  @SerializedName("series_id")
  @Override
  public String seriesId() {
    return seriesId;
  }

  @SerializedName("image_url")
  @Override
  public String imageUrl() {
    return imageUrl;
  }

  @Override
  public String title() {
    return title;
  }

  @Override
  public Date date() {
    return date;
  }

  @Override
  public String toString() {
    return "ArticleSource{"
        + "id=" + id + ", "
        + "seriesId=" + seriesId + ", "
        + "imageUrl=" + imageUrl + ", "
        + "title=" + title + ", "
        + "date=" + date
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ArticleSource) {
      ArticleSource that = (ArticleSource) o;
      // The other side is read through its accessors after an instanceof test, so any
      // ArticleSource subtype can compare equal. id needs no null guard because construction
      // rejects null.
      return this.id.equals(that.id())
           && ((this.seriesId == null) ? (that.seriesId() == null) : this.seriesId.equals(that.seriesId()))
           && ((this.imageUrl == null) ? (that.imageUrl() == null) : this.imageUrl.equals(that.imageUrl()))
           && ((this.title == null) ? (that.title() == null) : this.title.equals(that.title()))
           && ((this.date == null) ? (that.date() == null) : this.date.equals(that.date()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For each property in field order, h is multiplied by 1000003 and then XORed with that
    // property's hash, with null adding 0. The first round gives 1 * 1000003 = 1000003 before id's
    // hash is mixed in. Later products wrap around in int arithmetic.
    int h = 1;
    h *= 1000003;
    h ^= this.id.hashCode();
    h *= 1000003;
    h ^= (this.seriesId == null) ? 0 : this.seriesId.hashCode();
    h *= 1000003;
    h ^= (this.imageUrl == null) ? 0 : this.imageUrl.hashCode();
    h *= 1000003;
    h ^= (this.title == null) ? 0 : this.title.hashCode();
    h *= 1000003;
    h ^= (this.date == null) ? 0 : this.date.hashCode();
    return h;
  }

  static class Builder extends ArticleSource.Builder {
    private String id;
    private String seriesId;
    private String imageUrl;
    private String title;
    private Date date;
    Builder() {
    }
    @Override
    public ArticleSource.Builder setId(String id) {
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }
    @Override
    public ArticleSource.Builder setSeriesId(String seriesId) {
      this.seriesId = seriesId;
      return this;
    }
    @Override
    public ArticleSource.Builder setImageUrl(String imageUrl) {
      this.imageUrl = imageUrl;
      return this;
    }
    @Override
    public ArticleSource.Builder setTitle(String title) {
      this.title = title;
      return this;
    }
    @Override
    public ArticleSource.Builder setDate(Date date) {
      this.date = date;
      return this;
    }
    @Override
    public ArticleSource build() {
      // Collects the names of unset required properties. Only id is required, so an unset id gives
      // "Missing required properties: id", while the other four may stay null.
      String missing = "";
      if (this.id == null) {
        missing += " id";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      ArticleSource result = new AutoValue_ArticleSource(
          this.id,
          this.seriesId,
          this.imageUrl,
          this.title,
          this.date);
      return result;
    }
  }

}
