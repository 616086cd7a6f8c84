/*
 * Stores the list of story blocks for a horizontal layout and gives it value semantics: toString
 * prints the list, and equals and hashCode look only at that list. The constructor keeps the given
 * list reference as is and does not copy it, and two instances whose lists are both null count as
 * equal.
 */
package com.renlabex.families.android.model.entity;

import java.util.List;

abstract class $AutoValue_HorizontalLayoutBlock extends HorizontalLayoutBlock {

  private final List<StoryBlock> blocks;

  $AutoValue_HorizontalLayoutBlock(
      List<StoryBlock> blocks) {
    this.blocks = blocks;
  }

  @Override
  public List<StoryBlock> blocks() {
    return blocks;
  }

  @Override
  public String toString() {
    return "HorizontalLayoutBlock{"
        + "blocks=" + blocks
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof HorizontalLayoutBlock) {
      HorizontalLayoutBlock that = (HorizontalLayoutBlock) o;
      return ((this.blocks == null) ? (that.blocks() == null) : this.blocks.equals(that.blocks()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Seeding with 1 and multiplying before the XOR matches the per-field pattern of the other
    // value classes; a null list leaves h at 1 * 1000003 ^ 0 = 1000003.
    int h = 1;
    h *= 1000003;
    h ^= (this.blocks == null) ? 0 : this.blocks.hashCode();
    return h;
  }

}
