/*
 * Immutable value holder for one story block: a required type string, an optional id, and one slot
 * for each block kind (vertical layout, horizontal layout, media group, media, text, title). The
 * constructor rejects only a null type and does not check which slots are filled, so any mix,
 * including none, is accepted. equals, hashCode and toString cover all eight fields in declaration
 * order.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_StoryBlock extends StoryBlock {

  private final String id;
  private final String type;
  private final VerticalLayoutBlock verticalLayout;
  private final HorizontalLayoutBlock horizontalLayout;
  private final MediaGroupBlock mediaGroup;
  private final MediaBlock media;
  private final TextBlock text;
  private final TitleBlock title;

  $AutoValue_StoryBlock(
      String id,
      String type,
      VerticalLayoutBlock verticalLayout,
      HorizontalLayoutBlock horizontalLayout,
      MediaGroupBlock mediaGroup,
      MediaBlock media,
      TextBlock text,
      TitleBlock title) {
    // Unlike a story's id, a block's id is optional and is stored without a check.
    this.id = id;
    // type is the only field that must be present; a null type throws NullPointerException("Null
    // type") and no block is built.
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    this.verticalLayout = verticalLayout;
    this.horizontalLayout = horizontalLayout;
    this.mediaGroup = mediaGroup;
    this.media = media;
    this.text = text;
    this.title = title;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String type() {
    return type;
  }

  /**
   * The two layout slots and the media group slot carry snake_case JSON keys; media, text and
   * title keep their own names.
   */
  @SerializedName("vertical_layout")
  @Override
  public VerticalLayoutBlock verticalLayout() {
    return verticalLayout;
  }

  @SerializedName("horizontal_layout")
  @Override
  public HorizontalLayoutBlock horizontalLayout() {
    return horizontalLayout;
  }

  @SerializedName("media_group")
  @Override
  public MediaGroupBlock mediaGroup() {
    return mediaGroup;
  }

  @Override
  public MediaBlock media() {
    return media;
  }

  @Override
  public TextBlock text() {
    return text;
  }

  @Override
  public TitleBlock title() {
    return title;
  }

  @Override
  public String toString() {
    return "StoryBlock{"
        + "id=" + id
        + ", type=" + type
        + ", verticalLayout=" + verticalLayout
        + ", horizontalLayout=" + horizontalLayout
        + ", mediaGroup=" + mediaGroup
        + ", media=" + media
        + ", text=" + text
        + ", title=" + title
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof StoryBlock) {
      StoryBlock that = (StoryBlock) o;
      // type is compared with equals directly because it can never be null here, while the other
      // seven fields use the null-safe form in which two nulls match.
      return ((this.id == null) ? (that.id() == null) : this.id.equals(that.id()))
           && (this.type.equals(that.type()))
           && ((this.verticalLayout == null) ? (that.verticalLayout() == null) : this.verticalLayout.equals(that.verticalLayout()))
           && ((this.horizontalLayout == null) ? (that.horizontalLayout() == null) : this.horizontalLayout.equals(that.horizontalLayout()))
           && ((this.mediaGroup == null) ? (that.mediaGroup() == null) : this.mediaGroup.equals(that.mediaGroup()))
           && ((this.media == null) ? (that.media() == null) : this.media.equals(that.media()))
           && ((this.text == null) ? (that.text() == null) : this.text.equals(that.text()))
           && ((this.title == null) ? (that.title() == null) : this.title.equals(that.title()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Same mixing as the other value classes: multiply by 1000003, then XOR the field hash, with
    // null adding 0, so a block with only type set still differs by type.
    int h = 1;
    h *= 1000003;
    h ^= (id == null) ? 0 : id.hashCode();
    h *= 1000003;
    h ^= type.hashCode();
    h *= 1000003;
    h ^= (verticalLayout == null) ? 0 : verticalLayout.hashCode();
    h *= 1000003;
    h ^= (horizontalLayout == null) ? 0 : horizontalLayout.hashCode();
    h *= 1000003;
    h ^= (mediaGroup == null) ? 0 : mediaGroup.hashCode();
    h *= 1000003;
    h ^= (media == null) ? 0 : media.hashCode();
    h *= 1000003;
    h ^= (text == null) ? 0 : text.hashCode();
    h *= 1000003;
    h ^= (title == null) ? 0 : title.hashCode();
    return h;
  }

}
