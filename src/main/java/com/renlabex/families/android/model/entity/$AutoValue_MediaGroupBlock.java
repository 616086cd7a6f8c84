/*
 * A value class wrapping a required list of StoryBlock. The list passed in is stored as it is, and
 * equality and hashing follow List semantics, so element order counts.
 */
package com.renlabex.families.android.model.entity;

import java.util.List;

abstract class $AutoValue_MediaGroupBlock extends MediaGroupBlock {

  private final List<StoryBlock> blocks;

  $AutoValue_MediaGroupBlock(
      List<StoryBlock> blocks) {
    // Null is rejected at construction with the message "Null blocks", so the other methods can
    // call blocks without a null check. An empty list is allowed.
    if (blocks == null) {
      throw new NullPointerException("Null blocks");
    }
    this.blocks = blocks;
  }

  @Override
  public List<StoryBlock> blocks() {
    return blocks;
  }

  @Override
  public String toString() {
    return "MediaGroupBlock{"
        + "blocks=" + blocks
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MediaGroupBlock) {
      MediaGroupBlock that = (MediaGroupBlock) o;
      return (this.blocks.equals(that.blocks()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // Two groups with equal lists in the same order get the same value, 1000003 XOR the list's
    // hash.
    h$ ^= blocks.hashCode();
    return h$;
  }

}
