/*
 * Holds an attachment's integer type, an optional Uri and an optional Media as an immutable value,
 * with equals and hashCode over all three.
 */
package com.renlabex.families.android.viewmodel.messages.compose;

import android.net.Uri;

import com.renlabex.families.android.model.entity.Media;

abstract class $AutoValue_ChannelComposeViewModelImpl_AttachmentParcel extends ChannelComposeViewModelImpl.AttachmentParcel {

  private final int type;
  private final Uri uri;
  private final Media media;

  /**
   * Unlike the other values in this package, uri and media are stored without null checks, so
   * either one may be null.
   */
  $AutoValue_ChannelComposeViewModelImpl_AttachmentParcel(
      int type,
      Uri uri,
      Media media) {
    this.type = type;
    this.uri = uri;
    this.media = media;
  }

  @Override
  int type() {
    return type;
  }

  @Override
  Uri uri() {
    return uri;
  }

  @Override
  Media media() {
    return media;
  }

  @Override
  public String toString() {
    return "AttachmentParcel{"
        + "type=" + type + ", "
        + "uri=" + uri + ", "
        + "media=" + media
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ChannelComposeViewModelImpl.AttachmentParcel) {
      ChannelComposeViewModelImpl.AttachmentParcel that = (ChannelComposeViewModelImpl.AttachmentParcel) o;
      // A nullable field counts as equal only when both sides are null or when equals holds.
      // hashCode gives a null field 0, which keeps the two methods consistent.
      return (this.type == that.type())
           && ((this.uri == null) ? (that.uri() == null) : this.uri.equals(that.uri()))
           && ((this.media == null) ? (that.media() == null) : this.media.equals(that.media()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= type;
    h *= 1000003;
    h ^= (uri == null) ? 0 : uri.hashCode();
    h *= 1000003;
    h ^= (media == null) ? 0 : media.hashCode();
    return h;
  }

}
