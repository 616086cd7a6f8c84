/*
 * Describes a comment attachment by an android.net.Uri, a file name, a file size and a MIME type,
 * as an immutable value. fileSize is a primitive long on the value but a boxed Long in the
 * Builder. That lets the builder tell an unset size (null) apart from a size of 0. build() rejects
 * the unset case with IllegalStateException and then passes the four values to the
 * AutoValue_CommentMedia constructor.
 */
package com.renlabex.families.android.model.entity;

import android.net.Uri;

import com.google.gson.annotations.SerializedName;

abstract class $$AutoValue_CommentMedia extends CommentMedia {

  private final Uri uri;
  private final String fileName;
  private final long fileSize;
  private final String mimeType;

  $$AutoValue_CommentMedia(
      Uri uri,
      String fileName,
      long fileSize,
      String mimeType) {
    this.uri = uri;
    this.fileName = fileName;
    this.fileSize = fileSize;
    this.mimeType = mimeType;
  }

  @Override
  public Uri uri() {
    return uri;
  }

  @SerializedName("file_name")
  @Override
  public String fileName() {
    return fileName;
  }

  /**
   * Serialized under file_size. As a primitive long it cannot be null, so equals compares it with
   * == instead of equals.
   */
  @SerializedName("file_size")
  @Override
  public long fileSize() {
    return fileSize;
  }

  @SerializedName("mime_type")
  @Override
  public String mimeType() {
    return mimeType;
  }

  @Override
  public String toString() {
    return "CommentMedia{"
        + "uri=" + uri + ", "
        + "fileName=" + fileName + ", "
        + "fileSize=" + fileSize + ", "
        + "mimeType=" + mimeType
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CommentMedia) {
      CommentMedia that = (CommentMedia) o;
      return ((this.uri == null) ? (that.uri() == null) : this.uri.equals(that.uri()))
           && ((this.fileName == null) ? (that.fileName() == null) : this.fileName.equals(that.fileName()))
           && this.fileSize == that.fileSize()
           && ((this.mimeType == null) ? (that.mimeType() == null) : this.mimeType.equals(that.mimeType()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (this.uri == null) ? 0 : this.uri.hashCode();
    h *= 1000003;
    h ^= (this.fileName == null) ? 0 : this.fileName.hashCode();
    h *= 1000003;
    // Folds the 64-bit size into 32 bits by XORing its high and low halves. For example, 5 gives
    // 5, while 4294967297 (2^32 + 1) gives 1 ^ 4294967297 = 4294967296, whose low 32 bits are 0.
    h ^= (int) ((this.fileSize >>> 32) ^ this.fileSize);
    h *= 1000003;
    h ^= (this.mimeType == null) ? 0 : this.mimeType.hashCode();
    return h;
  }

  static class Builder extends CommentMedia.Builder {
    private Uri uri;
    private String fileName;
    /**
     * Boxed so that null can mean "never set"; an explicitly set size of 0 is still accepted by
     * build().
     */
    private Long fileSize;
    private String mimeType;
    Builder() {
    }
    @Override
    public CommentMedia.Builder setUri(Uri uri) {
      this.uri = uri;
      return this;
    }
    @Override
    public CommentMedia.Builder setFileName(String fileName) {
      this.fileName = fileName;
      return this;
    }
    @Override
    public CommentMedia.Builder setFileSize(long fileSize) {
      // The long argument is auto-boxed, so after any call, including setFileSize(0), the field is
      // non-null.
      this.fileSize = fileSize;
      return this;
    }
    @Override
    public CommentMedia.Builder setMimeType(String mimeType) {
      this.mimeType = mimeType;
      return this;
    }
    @Override
    public CommentMedia build() {
      String missing = "";
      // Only fileSize is required. Without a setFileSize call, build throws "Missing required
      // properties: fileSize", while uri, fileName and mimeType may stay null.
      if (this.fileSize == null) {
        missing += " fileSize";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // this.fileSize is unboxed to long for the constructor argument. The check above guarantees
      // it is non-null, so this unboxing cannot throw.
      CommentMedia result = new AutoValue_CommentMedia(
          this.uri,
          this.fileName,
          this.fileSize,
          this.mimeType);
      return result;
    }
  }

}
