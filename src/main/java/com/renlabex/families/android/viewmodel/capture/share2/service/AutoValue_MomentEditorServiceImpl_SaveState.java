/*
 * Immutable snapshot of what a moment editor saves: caption, date, media, child and recipient ids,
 * and the two sharing flags. The constructor rejects null for every reference field, so the
 * accessors never return null. Lists and the Date are kept as passed, not copied. equals reads the
 * other side through its accessors, and hashCode mixes the same fields in the same order, so equal
 * snapshots always hash alike.
 */
package com.renlabex.families.android.viewmodel.capture.share2.service;

import com.renlabex.families.android.model.capture.CaptureMedia;

import java.util.Date;
import java.util.List;

final class AutoValue_MomentEditorServiceImpl_SaveState extends MomentEditorServiceImpl.SaveState {

  private final String caption;

  private final Date date;

  private final List<CaptureMedia> media;

  private final List<String> childrenIds;

  private final List<String> recipientIds;

  private final boolean sharedWithAllFamily;

  private final boolean sharedWithEducators;

  AutoValue_MomentEditorServiceImpl_SaveState(
      String caption,
      Date date,
      List<CaptureMedia> media,
      List<String> childrenIds,
      List<String> recipientIds,
      boolean sharedWithAllFamily,
      boolean sharedWithEducators) {
    // Checks run in declaration order, so the first null argument names the exception message. The
    // two booleans cannot be null and need no check.
    if (caption == null) {
      throw new NullPointerException("Null caption");
    }
    this.caption = caption;
    if (date == null) {
      throw new NullPointerException("Null date");
    }
    this.date = date;
    if (media == null) {
      throw new NullPointerException("Null media");
    }
    this.media = media;
    if (childrenIds == null) {
      throw new NullPointerException("Null childrenIds");
    }
    this.childrenIds = childrenIds;
    if (recipientIds == null) {
      throw new NullPointerException("Null recipientIds");
    }
    this.recipientIds = recipientIds;
    this.sharedWithAllFamily = sharedWithAllFamily;
    this.sharedWithEducators = sharedWithEducators;
  }

  @Override
  String caption() {
    return caption;
  }

  @Override
  Date date() {
    return date;
  }

  @Override
  List<CaptureMedia> media() {
    return media;
  }

  @Override
  List<String> childrenIds() {
    return childrenIds;
  }

  @Override
  List<String> recipientIds() {
    return recipientIds;
  }

  @Override
  boolean sharedWithAllFamily() {
    return sharedWithAllFamily;
  }

  @Override
  boolean sharedWithEducators() {
    return sharedWithEducators;
  }

  @Override
  public String toString() {
    return "SaveState{"
        + "caption=" + caption + ", "
        + "date=" + date + ", "
        + "media=" + media + ", "
        + "childrenIds=" + childrenIds + ", "
        + "recipientIds=" + recipientIds + ", "
        + "sharedWithAllFamily=" + sharedWithAllFamily + ", "
        + "sharedWithEducators=" + sharedWithEducators
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matching on the abstract SaveState type and comparing through its accessors lets any
    // SaveState instance equal this one, not only this class.
    if (o instanceof MomentEditorServiceImpl.SaveState) {
      MomentEditorServiceImpl.SaveState that = (MomentEditorServiceImpl.SaveState) o;
      // List equality is ordered and element by element, so the same child ids in another order
      // make two snapshots unequal.
      return (this.caption.equals(that.caption()))
           && (this.date.equals(that.date()))
           && (this.media.equals(that.media()))
           && (this.childrenIds.equals(that.childrenIds()))
           && (this.recipientIds.equals(that.recipientIds()))
           && (this.sharedWithAllFamily == that.sharedWithAllFamily())
           && (this.sharedWithEducators == that.sharedWithEducators());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starting from 1, each field multiplies the running value by 1000003 and then XORs in that
    // field's hash. Field order therefore matters: swapping the caption and date values changes
    // the result.
    int h = 1;
    h *= 1000003;
    h ^= caption.hashCode();
    h *= 1000003;
    h ^= date.hashCode();
    h *= 1000003;
    h ^= media.hashCode();
    h *= 1000003;
    h ^= childrenIds.hashCode();
    h *= 1000003;
    h ^= recipientIds.hashCode();
    h *= 1000003;
    // The constants 1231 for true and 1237 for false match Boolean.hashCode, so a flag contributes
    // what its boxed value would.
    h ^= sharedWithAllFamily ? 1231 : 1237;
    h *= 1000003;
    h ^= sharedWithEducators ? 1231 : 1237;
    return h;
  }

}
