/*
 * Describes a file chosen for a comment by its URI, name, size and MIME type, and asMedia turns it
 * into a Media value.
 */
package com.renlabex.families.android.model.entity;

import android.net.Uri;
import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
abstract public class CommentMedia implements Parcelable {

    public static CommentMedia create(Uri uri,
                                      String fileName,
                                      long fileSize,
                                      String mimeType) {
        return new AutoValue_CommentMedia(uri, fileName, fileSize, mimeType);
    }

    public static Builder builder() {
        return new $$AutoValue_CommentMedia.Builder();
    }

    public static TypeAdapter<CommentMedia> typeAdapter(Gson gson) {
        return new $AutoValue_CommentMedia.GsonTypeAdapter(gson);
    }

    public abstract Uri uri();

    @SerializedName("file_name")
    public abstract String fileName();

    @SerializedName("file_size")
    public abstract long fileSize();

    @SerializedName("mime_type")
    public abstract String mimeType();

    @AutoValue.Builder
    abstract public static class Builder {
        public abstract Builder setUri(Uri uri);
        public abstract Builder setFileName(String fileName);
        public abstract Builder setFileSize(long file_size);
        public abstract Builder setMimeType(String mime_type);

        public abstract CommentMedia build();
    }

    /**
     * All four URL fields receive the same uri().toString(). The id is String.valueOf of the file
     * name's hashCode, so it can be negative, and two files with equal names share an id. The type
     * is video when the MIME type contains the text video, as in video/mp4, and image for
     * everything else, including application/pdf. The long size becomes its decimal string, so
     * 2048 becomes "2048".
     */
    public Media asMedia() {
        return Media.builder()
                .setId(String.valueOf(fileName().hashCode()))
                .setType(mimeType().contains("video") ?
                        "video" :
                        "image")
                .setOriginalUrl(uri().toString())
                .setFeatureUrl(uri().toString())
                .setThumbUrl(uri().toString())
                .setResizedUrl(uri().toString())
                .setContentType(mimeType())
                .setFileName(fileName())
                .setFileSize(String.valueOf(fileSize()))
                .build();
    }

}
