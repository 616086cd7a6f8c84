/*
 * Stores the seven values of an InternalTakeoverViewModelImpl.Parcel in final fields and rejects a
 * null reference field when the object is built. It also supplies value-based toString, equals and
 * hashCode. The concrete subclass adds Android parcel reading and writing, while this layer only
 * holds and compares values. Equality works against any Parcel implementation by reading the other
 * side through its accessors.
 */
package com.renlabex.families.android.viewmodel.engagment;

import android.net.Uri;

abstract class $AutoValue_InternalTakeoverViewModelImpl_Parcel extends InternalTakeoverViewModelImpl.Parcel {

  private final CharSequence title;
  private final CharSequence message;
  private final CharSequence positiveLabel;
  private final CharSequence negativeLabel;
  private final int imageRes;
  private final String preferencesKey;
  private final Uri successUri;

  /**
   * Each reference argument is checked in parameter order, and the first null one throws a
   * NullPointerException naming that field. imageRes is the only unchecked value, because an int
   * cannot be null.
   */
  $AutoValue_InternalTakeoverViewModelImpl_Parcel(
      CharSequence title,
      CharSequence message,
      CharSequence positiveLabel,
      CharSequence negativeLabel,
      int imageRes,
      String preferencesKey,
      Uri successUri) {
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
    if (message == null) {
      throw new NullPointerException("Null message");
    }
    this.message = message;
    if (positiveLabel == null) {
      throw new NullPointerException("Null positiveLabel");
    }
    this.positiveLabel = positiveLabel;
    if (negativeLabel == null) {
      throw new NullPointerException("Null negativeLabel");
    }
    this.negativeLabel = negativeLabel;
    this.imageRes = imageRes;
    if (preferencesKey == null) {
      throw new NullPointerException("Null preferencesKey");
    }
    this.preferencesKey = preferencesKey;
    if (successUri == null) {
      throw new NullPointerException("Null successUri");
    }
    this.successUri = successUri;
  }

  @Override
  CharSequence title() {
    return title;
  }

  @Override
  CharSequence message() {
    return message;
  }

  @Override
  CharSequence positiveLabel() {
    return positiveLabel;
  }

  @Override
  CharSequence negativeLabel() {
    return negativeLabel;
  }

  @Override
  int imageRes() {
    return imageRes;
  }

  @Override
  String preferencesKey() {
    return preferencesKey;
  }

  @Override
  Uri successUri() {
    return successUri;
  }

  @Override
  public String toString() {
    return "Parcel{"
        + "title=" + title + ", "
        + "message=" + message + ", "
        + "positiveLabel=" + positiveLabel + ", "
        + "negativeLabel=" + negativeLabel + ", "
        + "imageRes=" + imageRes + ", "
        + "preferencesKey=" + preferencesKey + ", "
        + "successUri=" + successUri
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The check is against the abstract Parcel type rather than this class, so any subclass
    // holding equal values compares equal.
    if (o instanceof InternalTakeoverViewModelImpl.Parcel) {
      InternalTakeoverViewModelImpl.Parcel that = (InternalTakeoverViewModelImpl.Parcel) o;
      // String.equals returns false for any non-String argument. A String title and a styled
      // CharSequence with the same characters are therefore not equal.
      return (this.title.equals(that.title()))
           && (this.message.equals(that.message()))
           && (this.positiveLabel.equals(that.positiveLabel()))
           && (this.negativeLabel.equals(that.negativeLabel()))
           && (this.imageRes == that.imageRes())
           && (this.preferencesKey.equals(that.preferencesKey()))
           && (this.successUri.equals(that.successUri()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Every field is folded in the same way: multiply by 1000003, then XOR the field's hash
    // (imageRes is XORed directly), and int overflow wraps silently. With a single field whose
    // hash is 5, the result is 1000003 ^ 5 = 1000006.
    int h = 1;
    h *= 1000003;
    h ^= title.hashCode();
    h *= 1000003;
    h ^= message.hashCode();
    h *= 1000003;
    h ^= positiveLabel.hashCode();
    h *= 1000003;
    h ^= negativeLabel.hashCode();
    h *= 1000003;
    h ^= imageRes;
    h *= 1000003;
    h ^= preferencesKey.hashCode();
    h *= 1000003;
    h ^= successUri.hashCode();
    return h;
  }

}
