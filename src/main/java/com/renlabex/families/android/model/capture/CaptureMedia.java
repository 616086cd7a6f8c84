package com.renlabex.families.android.model.capture;

import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.OpenableColumns;

import com.renlabex.families.android.FamiliesApp;
import com.renlabex.families.android.model.Size;
import com.renlabex.families.android.viewmodel.capture.CaptureMediaDescriptor;

import java.io.File;
import java.util.Date;

/**
 * A photo or video picked, taken or already posted, on its way into a moment. uri is a local path, a content or
 * file uri, or a remote url; type is "image" or "video"; a width or height of 0 or less is not known yet.
 * Equality and hash depend on every field.
 */
public final class CaptureMedia implements Parcelable {

  public final CaptureMediaDescriptor captureMediaDescriptor;
  public final String uri;
  public final String type;
  public final String mimeType;
  public final Date date;
  public final int width;
  public final int height;

  public CaptureMedia(CaptureMediaDescriptor captureMediaDescriptor, String uri, String type,
      String mimeType, Date date, int width, int height) {
    this.captureMediaDescriptor = captureMediaDescriptor;
    this.uri = uri;
    this.type = type;
    this.mimeType = mimeType;
    this.date = date;
    this.width = width;
    this.height = height;
  }

  /**
   * A path starting with "/" becomes a file uri; anything else is parsed as it is.
   */
  public Uri uri() {
    return uri.startsWith("/") ? Uri.fromFile(new File(uri)) : Uri.parse(uri);
  }

  public CaptureMedia withSize(Size size) {
    return new CaptureMedia(captureMediaDescriptor, uri, type, mimeType, date, size.getWidth(),
        size.getHeight());
  }

  /**
   * The size in bytes of a local file or content, or -1 where it can't be told (a remote url).
   */
  public long fileSize() {
    Uri uri = uri();
    if ("file".equals(uri.getScheme())) {
      return new File(uri.getPath()).length();
    }
    if ("content".equals(uri.getScheme())) {
      try (Cursor cursor = FamiliesApp.getApp().getContentResolver()
          .query(uri, new String[] {OpenableColumns.SIZE}, null, null, null)) {
        if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
          return cursor.getLong(0);
        }
      }
    }
    return -1;
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    CaptureMedia that = (CaptureMedia) o;
    return width == that.width
        && height == that.height
        && captureMediaDescriptor.equals(that.captureMediaDescriptor)
        && uri.equals(that.uri)
        && (type != null ? type.equals(that.type) : that.type == null)
        && (mimeType != null ? mimeType.equals(that.mimeType) : that.mimeType == null)
        && (date != null ? date.equals(that.date) : that.date == null);
  }

  @Override public int hashCode() {
    int result = captureMediaDescriptor.hashCode();
    result = 31 * result + uri.hashCode();
    result = 31 * result + (type != null ? type.hashCode() : 0);
    result = 31 * result + (mimeType != null ? mimeType.hashCode() : 0);
    result = 31 * result + (date != null ? date.hashCode() : 0);
    result = 31 * result + width;
    result = 31 * result + height;
    return result;
  }

  @Override public String toString() {
    return "CaptureMedia{"
        + "captureMediaDescriptor=" + captureMediaDescriptor
        + ", uri='" + uri + '\''
        + ", type='" + type + '\''
        + ", mimeType='" + mimeType + '\''
        + ", date=" + date
        + ", width=" + width
        + ", height=" + height
        + '}';
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(captureMediaDescriptor, flags);
    dest.writeString(uri);
    dest.writeString(type);
    dest.writeString(mimeType);
    dest.writeSerializable(date);
    dest.writeInt(width);
    dest.writeInt(height);
  }

  public static final Creator<CaptureMedia> CREATOR = new Creator<CaptureMedia>() {
    @Override public CaptureMedia createFromParcel(Parcel in) {
      return new CaptureMedia(in.readParcelable(CaptureMediaDescriptor.class.getClassLoader()),
          in.readString(), in.readString(), in.readString(), (Date) in.readSerializable(),
          in.readInt(), in.readInt());
    }

    @Override public CaptureMedia[] newArray(int size) {
      return new CaptureMedia[size];
    }
  };
}
