/*
 * Six optional Boolean flags (text, image, video, audio, sticker, asChild) held in final fields,
 * with no checks on construction. equals, hashCode and toString cover all six in declaration
 * order, and asChild carries the JSON key as_child.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_StoryCanCommentPermissions extends StoryCanCommentPermissions {

  private final Boolean text;
  private final Boolean image;
  private final Boolean video;
  private final Boolean audio;
  private final Boolean sticker;
  private final Boolean asChild;

  $AutoValue_StoryCanCommentPermissions(
      Boolean text,
      Boolean image,
      Boolean video,
      Boolean audio,
      Boolean sticker,
      Boolean asChild) {
    // Any argument may be null; null stays distinct from false in equals and in hashCode, where
    // null adds 0 and Boolean.FALSE adds 1237.
    this.text = text;
    this.image = image;
    this.video = video;
    this.audio = audio;
    this.sticker = sticker;
    this.asChild = asChild;
  }

  @Override
  public Boolean text() {
    return text;
  }

  @Override
  public Boolean image() {
    return image;
  }

  @Override
  public Boolean video() {
    return video;
  }

  @Override
  public Boolean audio() {
    return audio;
  }

  @Override
  public Boolean sticker() {
    return sticker;
  }

  @SerializedName("as_child")
  @Override
  public Boolean asChild() {
    return asChild;
  }

  @Override
  public String toString() {
    return "StoryCanCommentPermissions{"
        + "text=" + text
        + ", image=" + image
        + ", video=" + video
        + ", audio=" + audio
        + ", sticker=" + sticker
        + ", asChild=" + asChild
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof StoryCanCommentPermissions) {
      StoryCanCommentPermissions that = (StoryCanCommentPermissions) o;
      // Each flag is compared null-safely, so text null against text false returns false rather
      // than treating null as false.
      return ((this.text == null) ? (that.text() == null) : this.text.equals(that.text()))
           && ((this.image == null) ? (that.image() == null) : this.image.equals(that.image()))
           && ((this.video == null) ? (that.video() == null) : this.video.equals(that.video()))
           && ((this.audio == null) ? (that.audio() == null) : this.audio.equals(that.audio()))
           && ((this.sticker == null) ? (that.sticker() == null) : this.sticker.equals(that.sticker()))
           && ((this.asChild == null) ? (that.asChild() == null) : this.asChild.equals(that.asChild()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Worked case: text true gives h = 1 * 1000003 = 1000003, then 1000003 XOR 1231
    // (Boolean.TRUE's hash) = 1001100; the five later flags repeat the multiply-then-XOR with int
    // wraparound.
    int h = 1;
    h *= 1000003;
    h ^= (text == null) ? 0 : text.hashCode();
    h *= 1000003;
    h ^= (image == null) ? 0 : image.hashCode();
    h *= 1000003;
    h ^= (video == null) ? 0 : video.hashCode();
    h *= 1000003;
    h ^= (audio == null) ? 0 : audio.hashCode();
    h *= 1000003;
    h ^= (sticker == null) ? 0 : sticker.hashCode();
    h *= 1000003;
    h ^= (asChild == null) ? 0 : asChild.hashCode();
    return h;
  }

}
