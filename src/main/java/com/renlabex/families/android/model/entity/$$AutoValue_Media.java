/*
 * Represents one media record as an immutable set of nineteen values, of which only id must be
 * non-null. Callers fill a Builder one setter at a time and then call build(), which checks id and
 * passes every value, in order, to the AutoValue_Media constructor. After that, each accessor
 * returns its stored value unchanged. equals and hashCode both cover all nineteen properties in
 * the same order, so equal records always hash alike.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

abstract class $$AutoValue_Media extends Media {
  private final String id;
  private final String userId;
  private final String type;
  private final String contentType;
  private final String fileName;
  private final String fileSize;
  private final String status;
  private final Integer originalWidth;
  private final Integer originalHeight;
  private final String originalUrl;
  private final String resizedUrl;
  private final String thumbUrl;
  private final String featureUrl;
  private final String featureGif;
  private final String featureColor;
  private final Date createdAt;
  private final String token;
  private final Boolean isResolved;
  private final MediaPermissions permissions;

  /**
   * The constructor takes its arguments by position, and most of them are Strings. Passing two of
   * them in swapped order still compiles, but the values land in the wrong fields, so this order
   * must match the order used in Builder.build().
   */
  $$AutoValue_Media(
      String id,
      String userId,
      String type,
      String contentType,
      String fileName,
      String fileSize,
      String status,
      Integer originalWidth,
      Integer originalHeight,
      String originalUrl,
      String resizedUrl,
      String thumbUrl,
      String featureUrl,
      String featureGif,
      String featureColor,
      Date createdAt,
      String token,
      Boolean isResolved,
      MediaPermissions permissions) {
    // id is the only property checked here. Every other value may be null, and equals, hashCode
    // and toString all handle null for those values.
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    this.userId = userId;
    this.type = type;
    this.contentType = contentType;
    this.fileName = fileName;
    this.fileSize = fileSize;
    this.status = status;
    this.originalWidth = originalWidth;
    this.originalHeight = originalHeight;
    this.originalUrl = originalUrl;
    this.resizedUrl = resizedUrl;
    this.thumbUrl = thumbUrl;
    this.featureUrl = featureUrl;
    this.featureGif = featureGif;
    this.featureColor = featureColor;
    this.createdAt = createdAt;
    this.token = token;
    this.isResolved = isResolved;
    this.permissions = permissions;
  }

  @Override
  public String id() {
    return id;
  }

  /**
   * The annotation gives the property's JSON key in snake_case. Accessors without it, such as id,
   * type, status, token and permissions, carry no explicit name.
   */
  @SerializedName(value = "user_id")
  @Override
  public String userId() {
    return userId;
  }

  @Override
  public String type() {
    return type;
  }

  @SerializedName(value = "content_type")
  @Override
  public String contentType() {
    return contentType;
  }

  @SerializedName(value = "file_name")
  @Override
  public String fileName() {
    return fileName;
  }

  @SerializedName(value = "file_size")
  @Override
  public String fileSize() {
    return fileSize;
  }

  @Override
  public String status() {
    return status;
  }

  @SerializedName(value = "original_width")
  @Override
  public Integer originalWidth() {
    return originalWidth;
  }

  @SerializedName(value = "original_height")
  @Override
  public Integer originalHeight() {
    return originalHeight;
  }

  @SerializedName(value = "original_url")
  @Override
  public String originalUrl() {
    return originalUrl;
  }

  @SerializedName(value = "resized_url")
  @Override
  public String resizedUrl() {
    return resizedUrl;
  }

  @SerializedName(value = "thumb_url")
  @Override
  public String thumbUrl() {
    return thumbUrl;
  }

  @SerializedName(value = "feature_url")
  @Override
  public String featureUrl() {
    return featureUrl;
  }

  @SerializedName(value = "feature_gif")
  @Override
  public String featureGif() {
    return featureGif;
  }

  @SerializedName(value = "feature_color")
  @Override
  public String featureColor() {
    return featureColor;
  }

  @SerializedName(value = "created_at")
  @Override
  public Date createdAt() {
    return createdAt;
  }

  @Override
  public String token() {
    return token;
  }

  @SerializedName(value = "is_resolved")
  @Override
  public Boolean isResolved() {
    return isResolved;
  }

  @Override
  public MediaPermissions permissions() {
    return permissions;
  }

  @Override
  public String toString() {
    // String concatenation prints a null value as the text "null". For example, a record with id
    // "a" and nothing else set starts "Media{id=a, userId=null, type=null, ...".
    return "Media{"
        + "id=" + id + ", "
        + "userId=" + userId + ", "
        + "type=" + type + ", "
        + "contentType=" + contentType + ", "
        + "fileName=" + fileName + ", "
        + "fileSize=" + fileSize + ", "
        + "status=" + status + ", "
        + "originalWidth=" + originalWidth + ", "
        + "originalHeight=" + originalHeight + ", "
        + "originalUrl=" + originalUrl + ", "
        + "resizedUrl=" + resizedUrl + ", "
        + "thumbUrl=" + thumbUrl + ", "
        + "featureUrl=" + featureUrl + ", "
        + "featureGif=" + featureGif + ", "
        + "featureColor=" + featureColor + ", "
        + "createdAt=" + createdAt + ", "
        + "token=" + token + ", "
        + "isResolved=" + isResolved + ", "
        + "permissions=" + permissions
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The check is against the Media type, not this class, and the other side is read through its
    // accessors. So any Media implementation whose accessors return equal values compares equal.
    if (o instanceof Media) {
      Media that = (Media) o;
      // id needs no null guard because the constructor rejects a null id. Each other property
      // counts as equal when both sides are null, or when this side's equals() accepts the other's
      // value. One null and one non-null value makes the whole result false.
      return (this.id.equals(that.id()))
           && (this.userId == null ? that.userId() == null : this.userId.equals(that.userId()))
           && (this.type == null ? that.type() == null : this.type.equals(that.type()))
           && (this.contentType == null ? that.contentType() == null : this.contentType.equals(that.contentType()))
           && (this.fileName == null ? that.fileName() == null : this.fileName.equals(that.fileName()))
           && (this.fileSize == null ? that.fileSize() == null : this.fileSize.equals(that.fileSize()))
           && (this.status == null ? that.status() == null : this.status.equals(that.status()))
           && (this.originalWidth == null ? that.originalWidth() == null : this.originalWidth.equals(that.originalWidth()))
           && (this.originalHeight == null ? that.originalHeight() == null : this.originalHeight.equals(that.originalHeight()))
           && (this.originalUrl == null ? that.originalUrl() == null : this.originalUrl.equals(that.originalUrl()))
           && (this.resizedUrl == null ? that.resizedUrl() == null : this.resizedUrl.equals(that.resizedUrl()))
           && (this.thumbUrl == null ? that.thumbUrl() == null : this.thumbUrl.equals(that.thumbUrl()))
           && (this.featureUrl == null ? that.featureUrl() == null : this.featureUrl.equals(that.featureUrl()))
           && (this.featureGif == null ? that.featureGif() == null : this.featureGif.equals(that.featureGif()))
           && (this.featureColor == null ? that.featureColor() == null : this.featureColor.equals(that.featureColor()))
           && (this.createdAt == null ? that.createdAt() == null : this.createdAt.equals(that.createdAt()))
           && (this.token == null ? that.token() == null : this.token.equals(that.token()))
           && (this.isResolved == null ? that.isResolved() == null : this.isResolved.equals(that.isResolved()))
           && (this.permissions == null ? that.permissions() == null : this.permissions.equals(that.permissions()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For each property in declaration order, the hash is multiplied by 1000003 and then XORed
    // with that property's hashCode, with null counting as 0. int overflow simply wraps around.
    // Because equals compares the same properties, equal records always produce the same hash.
    int h = 1;
    h *= 1000003;
    h ^= this.id.hashCode();
    h *= 1000003;
    h ^= (userId == null) ? 0 : this.userId.hashCode();
    h *= 1000003;
    h ^= (type == null) ? 0 : this.type.hashCode();
    h *= 1000003;
    h ^= (contentType == null) ? 0 : this.contentType.hashCode();
    h *= 1000003;
    h ^= (fileName == null) ? 0 : this.fileName.hashCode();
    h *= 1000003;
    h ^= (fileSize == null) ? 0 : this.fileSize.hashCode();
    h *= 1000003;
    h ^= (status == null) ? 0 : this.status.hashCode();
    h *= 1000003;
    h ^= (originalWidth == null) ? 0 : this.originalWidth.hashCode();
    h *= 1000003;
    h ^= (originalHeight == null) ? 0 : this.originalHeight.hashCode();
    h *= 1000003;
    h ^= (originalUrl == null) ? 0 : this.originalUrl.hashCode();
    h *= 1000003;
    h ^= (resizedUrl == null) ? 0 : this.resizedUrl.hashCode();
    h *= 1000003;
    h ^= (thumbUrl == null) ? 0 : this.thumbUrl.hashCode();
    h *= 1000003;
    h ^= (featureUrl == null) ? 0 : this.featureUrl.hashCode();
    h *= 1000003;
    h ^= (featureGif == null) ? 0 : this.featureGif.hashCode();
    h *= 1000003;
    h ^= (featureColor == null) ? 0 : this.featureColor.hashCode();
    h *= 1000003;
    h ^= (createdAt == null) ? 0 : this.createdAt.hashCode();
    h *= 1000003;
    h ^= (token == null) ? 0 : this.token.hashCode();
    h *= 1000003;
    h ^= (isResolved == null) ? 0 : this.isResolved.hashCode();
    h *= 1000003;
    h ^= (permissions == null) ? 0 : this.permissions.hashCode();
    return h;
  }

  /**
   * The builder's fields all start as null. Each setter stores its argument and returns this, so
   * calls can be chained. One builder can be reused: a second build() starts from whatever was
   * last set.
   */
  static class Builder extends Media.Builder {
    private String id;
    private String userId;
    private String type;
    private String contentType;
    private String fileName;
    private String fileSize;
    private String status;
    private Integer originalWidth;
    private Integer originalHeight;
    private String originalUrl;
    private String resizedUrl;
    private String thumbUrl;
    private String featureUrl;
    private String featureGif;
    private String featureColor;
    private Date createdAt;
    private String token;
    private Boolean isResolved;
    private MediaPermissions permissions;

    @Override
    public Media.Builder setId(String id) {
      // A null id is rejected as soon as it is set, so the error points at the caller that
      // supplied it instead of surfacing later in build().
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }

    @Override
    public Media.Builder setUserId(String userId) {
      this.userId = userId;
      return this;
    }

    @Override
    public Media.Builder setType(String type) {
      this.type = type;
      return this;
    }

    @Override
    public Media.Builder setContentType(String contentType) {
      this.contentType = contentType;
      return this;
    }

    @Override
    public Media.Builder setFileName(String fileName) {
      this.fileName = fileName;
      return this;
    }

    @Override
    public Media.Builder setFileSize(String fileSize) {
      this.fileSize = fileSize;
      return this;
    }

    @Override
    public Media.Builder setStatus(String status) {
      this.status = status;
      return this;
    }

    @Override
    public Media.Builder setOriginalWidth(Integer originalWidth) {
      this.originalWidth = originalWidth;
      return this;
    }

    @Override
    public Media.Builder setOriginalHeight(Integer originalHeight) {
      this.originalHeight = originalHeight;
      return this;
    }

    @Override
    public Media.Builder setOriginalUrl(String originalUrl) {
      this.originalUrl = originalUrl;
      return this;
    }

    @Override
    public Media.Builder setResizedUrl(String resizedUrl) {
      this.resizedUrl = resizedUrl;
      return this;
    }

    @Override
    public Media.Builder setThumbUrl(String thumbUrl) {
      this.thumbUrl = thumbUrl;
      return this;
    }

    @Override
    public Media.Builder setFeatureUrl(String featureUrl) {
      this.featureUrl = featureUrl;
      return this;
    }

    @Override
    public Media.Builder setFeatureGif(String featureGif) {
      this.featureGif = featureGif;
      return this;
    }

    @Override
    public Media.Builder setFeatureColor(String featureColor) {
      this.featureColor = featureColor;
      return this;
    }

    @Override
    public Media.Builder setCreatedAt(Date createdAt) {
      this.createdAt = createdAt;
      return this;
    }

    @Override
    public Media.Builder setToken(String token) {
      this.token = token;
      return this;
    }

    @Override
    public Media.Builder setIsResolved(Boolean isResolved) {
      this.isResolved = isResolved;
      return this;
    }

    @Override
    public Media.Builder setPermissions(MediaPermissions permissions) {
      this.permissions = permissions;
      return this;
    }

    @Override
    public Media build() {
      // The names of unset required properties are collected into one message. id is the only
      // required one, so calling build() without setId() throws IllegalStateException("Missing
      // required properties: id"). The leading space in " id" separates the name from the colon.
      String missing = "";
      if (this.id == null) {
        missing += " id";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Values are passed positionally in the order declared above. The constructor checks id
      // again, which cannot fail here because the lines above have already rejected a null id.
      return new AutoValue_Media(
          this.id,
          this.userId,
          this.type,
          this.contentType,
          this.fileName,
          this.fileSize,
          this.status,
          this.originalWidth,
          this.originalHeight,
          this.originalUrl,
          this.resizedUrl,
          this.thumbUrl,
          this.featureUrl,
          this.featureGif,
          this.featureColor,
          this.createdAt,
          this.token,
          this.isResolved,
          this.permissions);
    }
  }

}
