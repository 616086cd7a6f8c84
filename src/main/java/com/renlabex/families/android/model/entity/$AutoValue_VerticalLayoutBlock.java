/*
 * Holds the two values of a VerticalLayoutBlock, its styles object and its list of story blocks,
 * and gives it value semantics. The accessors return the stored fields, and toString, equals and
 * hashCode are built from these two fields only, with null accepted as a legal value for either.
 */
package com.renlabex.families.android.model.entity;

import android.support.annotation.Nullable;

import java.util.List;

abstract class $AutoValue_VerticalLayoutBlock extends VerticalLayoutBlock {

  private final VerticalLayoutBlockStyles styles;
  private final List<StoryBlock> blocks;

  $AutoValue_VerticalLayoutBlock(
      VerticalLayoutBlockStyles styles,
      List<StoryBlock> blocks) {
    this.styles = styles;
    this.blocks = blocks;
  }

  @Nullable
  @Override
  public VerticalLayoutBlockStyles styles() {
    return styles;
  }

  @Override
  public List<StoryBlock> blocks() {
    return blocks;
  }

  @Override
  public String toString() {
    return "VerticalLayoutBlock{"
        + "styles=" + styles + ", "
        + "blocks=" + blocks
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any VerticalLayoutBlock, not only this class, and reads the other side through its
    // accessors, so another subclass holding equal fields compares equal.
    if (o instanceof VerticalLayoutBlock) {
      VerticalLayoutBlock that = (VerticalLayoutBlock) o;
      return ((this.styles == null) ? (that.styles() == null) : this.styles.equals(that.styles()))
           && ((this.blocks == null) ? (that.blocks() == null) : this.blocks.equals(that.blocks()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds in one field at a time, multiplying by 1000003 and then XOR-ing in the field's hash,
    // with null counting as 0; because the fields are folded in order, swapping styles and blocks
    // changes the result.
    int h = 1;
    h *= 1000003;
    h ^= (this.styles == null) ? 0 : this.styles.hashCode();
    h *= 1000003;
    h ^= (this.blocks == null) ? 0 : this.blocks.hashCode();
    return h;
  }

}
