/*
 * Immutable description of an uploaded media item that Gson reads through typeAdapter, using the
 * @SerializedName keys for the snake_case fields. Code can also build one with create or the
 * Builder. asCaptureMedia converts it into the capture model, and aspectRatio gives a ratio for
 * layout. Both of them turn a null width or height into 0 instead of failing.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcelable;

import androidx.annotation.StringDef;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.renlabex.families.android.model.capture.CaptureMedia;
import com.renlabex.families.android.utility.Objects;
import com.renlabex.families.android.viewmodel.capture.CaptureMediaDescriptor;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Date;

@AutoValue
public abstract class Media implements Parcelable, Serializable {

  /**
   * Values expected in type(). asCaptureMedia forwards type() unchanged as the MIME type argument.
   */
  public static final String MEDIA_TYPE_IMAGE = "image";
  public static final String MEDIA_TYPE_AUDIO = "audio";
  public static final String MEDIA_TYPE_VIDEO = "video";
  public static final String MEDIA_TYPE_DOCUMENT = "document";
  public static final String MEDIA_TYPE_STICKER = "sticker";
  public static final String MEDIA_TYPE_STORY_PDF = "story_pdf";

  @Retention(RetentionPolicy.SOURCE)
  @StringDef({
    MEDIA_TYPE_IMAGE, MEDIA_TYPE_AUDIO, MEDIA_TYPE_VIDEO, MEDIA_TYPE_DOCUMENT, MEDIA_TYPE_STICKER
  })
  public @interface Type {}

  public abstract String id();

  @SerializedName("user_id")
  public abstract String userId();

  public abstract String token();

  public abstract String status();

  @SerializedName("original_url")
  public abstract String originalUrl();

  @SerializedName("resized_url")
  public abstract String resizedUrl();

  @SerializedName("thumb_url")
  public abstract String thumbUrl();

  @SerializedName("original_width")
  public abstract Integer originalWidth();

  @SerializedName("original_height")
  public abstract Integer originalHeight();

  @SerializedName("content_type")
  public abstract String contentType();

  @SerializedName("feature_color")
  public abstract String featureColor();

  @SerializedName("feature_gif")
  public abstract String featureGif();

  @SerializedName("feature_url")
  public abstract String featureUrl();

  @SerializedName("file_name")
  public abstract String fileName();

  @SerializedName("file_size")
  public abstract String fileSize();

  @SerializedName("created_at")
  public abstract Date createdAt();

  public abstract String type();

  @SerializedName("is_resolved")
  public abstract Boolean isResolved();

  /**
   * Save and share flags parsed from the nested permissions object.
   */
  public abstract MediaPermissions permissions();

  /**
   * Arguments go positionally to the generated constructor, whose order differs from the property
   * declaration order above. The int sizes are boxed here, so this path never leaves width or
   * height null.
   */
  public static Media create(String id, String userId, String token, String status, String originalUrl,
    String resizedUrl, String thumbUrl, int originalWidth, int originalHeight, String contentType,
    String featureColor, String featureGif, String featureUrl, String fileName, String fileSize,
    Date createdAt, String type, Boolean isResolved, MediaPermissions permissions) {
    return new AutoValue_Media(id, userId, type, contentType, fileName, fileSize, status,
      originalWidth, originalHeight, originalUrl, resizedUrl, thumbUrl, featureUrl, featureGif,
      featureColor, createdAt, token, isResolved, permissions);
  }

  public static Builder builder() {
    return new AutoValue_Media.Builder();
  }

  @AutoValue.Builder
  public abstract static class Builder {
    public abstract Builder setId(String id);

    public abstract Builder setUserId(String userId);

    public abstract Builder setToken(String token);

    public abstract Builder setStatus(String state);

    public abstract Builder setOriginalUrl(String originalUrl);

    public abstract Builder setResizedUrl(String resizedUrl);

    public abstract Builder setThumbUrl(String thumbUrl);

    public abstract Builder setOriginalWidth(Integer originalWidth);

    public abstract Builder setOriginalHeight(Integer originalHeight);

    public abstract Builder setContentType(String contentType);

    public abstract Builder setFeatureColor(String featureColor);

    public abstract Builder setFeatureGif(String featureGif);

    public abstract Builder setFeatureUrl(String featureUrl);

    public abstract Builder setFileName(String fileName);

    public abstract Builder setFileSize(String fileSize);

    public abstract Builder setCreatedAt(Date createdAt);

    public abstract Builder setType(String type);

    public abstract Builder setIsResolved(Boolean isResolved);

    public abstract Builder setPermissions(MediaPermissions permissions);

    public abstract Media build();
  }

  public static TypeAdapter<Media> typeAdapter(Gson gson) {
    return new AutoValue_Media.GsonTypeAdapter(gson);
  }

  /**
   * Builds the capture-side model from this item. The id becomes a CaptureMediaDescriptor and
   * type() goes in as the MIME type. The createdAt passed by the caller is used instead of this
   * item's own createdAt().
   */
  public CaptureMedia asCaptureMedia(Date createdAt) {
    CaptureMediaDescriptor descriptor = CaptureMediaDescriptor.create(id());
    String originalUrl = originalUrl();
    String mimeType = type();
    String contentType = contentType();
    // CaptureMedia takes primitive ints, and unboxing a null Integer would throw
    // NullPointerException, so a missing width or height is passed as 0.
    int originalWidth = Objects.firstNonNull(originalWidth(), 0);
    int originalHeight = Objects.firstNonNull(originalHeight(), 0);

    return new CaptureMedia(descriptor, originalUrl, mimeType, contentType, createdAt, originalWidth, originalHeight);
  }

  /**
   * Returns width divided by height when both are non-null and non-zero, and 1.0f otherwise, so no
   * division by zero can happen. For example, 1920 by 1080 gives about 1.78, while a width of 1080
   * with a height of 0 or null gives 1.0.
   */
  public float aspectRatio() {
    return (Objects.firstNonNull(originalWidth(), 0) != 0 && Objects.firstNonNull(originalHeight(), 0) != 0)
      ? (float) originalWidth() / (float) originalHeight() : 1.0f;
  }
}
