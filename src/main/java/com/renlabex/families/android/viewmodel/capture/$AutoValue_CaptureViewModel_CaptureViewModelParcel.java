/*
 * Immutable value describing one captured item: ids, source URI, type strings, date, pixel size,
 * caption, children, recipients, two sharing flags and a free-form meta map. The constructor
 * checks and stores fields in declaration order and throws NullPointerException naming the first
 * null one; existingMoment is the only field allowed to be null. equals, hashCode and toString
 * cover all fifteen fields, with null handling for existingMoment.
 */
package com.renlabex.families.android.viewmodel.capture;

import com.renlabex.families.android.model.Child;
import com.renlabex.families.android.model.Moment;
import com.renlabex.families.android.model.User;

import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

abstract class $AutoValue_CaptureViewModel_CaptureViewModelParcel extends CaptureViewModel.CaptureViewModelParcel {

  private final String id;
  private final String mediaId;
  /**
   * The single nullable field; equals and hashCode treat two nulls as equal.
   */
  private final Moment existingMoment;
  private final String sourceUri;
  private final String type;
  private final String mimeType;
  /**
   * The Date passed in is kept and returned as the same object, so changing it from outside
   * changes this value's equals and hashCode.
   */
  private final Date date;
  private final int mediaWidth;
  private final int mediaHeight;
  private final String caption;
  /**
   * The list, set and map are kept as the references passed in and returned as is by their
   * accessors.
   */
  private final List<Child> children;
  /**
   * LinkedHashSet keeps insertion order for iteration and toString, but Set equality ignores
   * order.
   */
  private final LinkedHashSet<User> recipients;
  private final boolean shareInclusive;
  private final boolean shareWithRenlabex;
  private final Map<String, Object> meta;

  $AutoValue_CaptureViewModel_CaptureViewModelParcel(
      String id,
      String mediaId,
      Moment existingMoment,
      String sourceUri,
      String type,
      String mimeType,
      Date date,
      int mediaWidth,
      int mediaHeight,
      String caption,
      List<Child> children,
      LinkedHashSet<User> recipients,
      boolean shareInclusive,
      boolean shareWithRenlabex,
      Map<String, Object> meta) {
    // Checks run in between assignments, so with both id and mediaId null the message is "Null
    // id".
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (mediaId == null) {
      throw new NullPointerException("Null mediaId");
    }
    this.mediaId = mediaId;
    this.existingMoment = existingMoment;
    if (sourceUri == null) {
      throw new NullPointerException("Null sourceUri");
    }
    this.sourceUri = sourceUri;
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    if (mimeType == null) {
      throw new NullPointerException("Null mimeType");
    }
    this.mimeType = mimeType;
    if (date == null) {
      throw new NullPointerException("Null date");
    }
    this.date = date;
    // Width and height take any int; no range check is made, so 0 or negative values are accepted.
    this.mediaWidth = mediaWidth;
    this.mediaHeight = mediaHeight;
    if (caption == null) {
      throw new NullPointerException("Null caption");
    }
    this.caption = caption;
    if (children == null) {
      throw new NullPointerException("Null children");
    }
    this.children = children;
    if (recipients == null) {
      throw new NullPointerException("Null recipients");
    }
    this.recipients = recipients;
    this.shareInclusive = shareInclusive;
    this.shareWithRenlabex = shareWithRenlabex;
    if (meta == null) {
      throw new NullPointerException("Null meta");
    }
    this.meta = meta;
  }

  @Override
  String id() {
    return id;
  }

  @Override
  String mediaId() {
    return mediaId;
  }

  @Override
  Moment existingMoment() {
    return existingMoment;
  }

  @Override
  String sourceUri() {
    return sourceUri;
  }

  @Override
  String type() {
    return type;
  }

  @Override
  String mimeType() {
    return mimeType;
  }

  @Override
  Date date() {
    return date;
  }

  @Override
  int mediaWidth() {
    return mediaWidth;
  }

  @Override
  int mediaHeight() {
    return mediaHeight;
  }

  @Override
  String caption() {
    return caption;
  }

  @Override
  List<Child> children() {
    return children;
  }

  @Override
  LinkedHashSet<User> recipients() {
    return recipients;
  }

  @Override
  boolean shareInclusive() {
    return shareInclusive;
  }

  @Override
  boolean shareWithRenlabex() {
    return shareWithRenlabex;
  }

  @Override
  Map<String, Object> meta() {
    return meta;
  }

  @Override
  public String toString() {
    return "CaptureViewModelParcel{"
         + "id=" + id + ", "
         + "mediaId=" + mediaId + ", "
         + "existingMoment=" + existingMoment + ", "
         + "sourceUri=" + sourceUri + ", "
         + "type=" + type + ", "
         + "mimeType=" + mimeType + ", "
         + "date=" + date + ", "
         + "mediaWidth=" + mediaWidth + ", "
         + "mediaHeight=" + mediaHeight + ", "
         + "caption=" + caption + ", "
         + "children=" + children + ", "
         + "recipients=" + recipients + ", "
         + "shareInclusive=" + shareInclusive + ", "
         + "shareWithRenlabex=" + shareWithRenlabex + ", "
         + "meta=" + meta
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CaptureViewModel.CaptureViewModelParcel) {
      CaptureViewModel.CaptureViewModelParcel that = (CaptureViewModel.CaptureViewModelParcel) o;
      // Compares against any implementation of the parcel type through its accessors, and every
      // field must match.
      return (this.id.equals(that.id()))
           && (this.mediaId.equals(that.mediaId()))
           && ((this.existingMoment == null) ? (that.existingMoment() == null) : this.existingMoment.equals(that.existingMoment()))
           && (this.sourceUri.equals(that.sourceUri()))
           && (this.type.equals(that.type()))
           && (this.mimeType.equals(that.mimeType()))
           && (this.date.equals(that.date()))
           && (this.mediaWidth == that.mediaWidth())
           && (this.mediaHeight == that.mediaHeight())
           && (this.caption.equals(that.caption()))
           && (this.children.equals(that.children()))
           && (this.recipients.equals(that.recipients()))
           && (this.shareInclusive == that.shareInclusive())
           && (this.shareWithRenlabex == that.shareWithRenlabex())
           && (this.meta.equals(that.meta()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Fields are folded in declaration order: multiply h by 1000003, then XOR in the field's hash,
    // with int arithmetic wrapping on overflow.
    int h = 1;
    h *= 1000003;
    h ^= this.id.hashCode();
    h *= 1000003;
    h ^= this.mediaId.hashCode();
    h *= 1000003;
    // A null existingMoment contributes 0, consistent with equals treating two nulls as equal.
    h ^= (existingMoment == null) ? 0 : this.existingMoment.hashCode();
    h *= 1000003;
    h ^= this.sourceUri.hashCode();
    h *= 1000003;
    h ^= this.type.hashCode();
    h *= 1000003;
    h ^= this.mimeType.hashCode();
    h *= 1000003;
    h ^= this.date.hashCode();
    h *= 1000003;
    // Ints are XORed in directly, so a width of 0 leaves h as it was right after the multiply.
    h ^= this.mediaWidth;
    h *= 1000003;
    h ^= this.mediaHeight;
    h *= 1000003;
    h ^= this.caption.hashCode();
    h *= 1000003;
    h ^= this.children.hashCode();
    h *= 1000003;
    h ^= this.recipients.hashCode();
    h *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
    h ^= this.shareInclusive ? 1231 : 1237;
    h *= 1000003;
    h ^= this.shareWithRenlabex ? 1231 : 1237;
    h *= 1000003;
    // By the Map contract, a map's hash is the sum of its entries' hashes, so entry order does not
    // affect it.
    h ^= this.meta.hashCode();
    return h;
  }

}
