/*
 * Immutable value that pairs a non-null ReactionUploadable with an int state change, with
 * toString, equals and hashCode derived from both fields. Two instances are equal when the
 * uploadables are equal by their own equals and the ints match.
 */
package com.renlabex.families.android.viewmodel.story.service.entity;

import com.renlabex.families.android.upload.ReactionUploadable;

final class AutoValue_ReactionUploadableStateChangeInfo extends ReactionUploadableStateChangeInfo {

  private final ReactionUploadable reactionUploadable;
  private final int stateChange;

  AutoValue_ReactionUploadableStateChangeInfo(
      ReactionUploadable reactionUploadable,
      int stateChange) {
    // Null is rejected at construction, so later equals and hashCode calls on this field never see
    // null.
    if (reactionUploadable == null) {
      throw new NullPointerException("Null reactionUploadable");
    }
    this.reactionUploadable = reactionUploadable;
    this.stateChange = stateChange;
  }

  @Override
  public ReactionUploadable reactionUploadable() {
    return reactionUploadable;
  }

  @Override
  public int stateChange() {
    return stateChange;
  }

  @Override
  public String toString() {
    return "ReactionUploadableStateChangeInfo{"
         + "reactionUploadable=" + reactionUploadable + ", "
         + "stateChange=" + stateChange
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ReactionUploadableStateChangeInfo) {
      ReactionUploadableStateChangeInfo that = (ReactionUploadableStateChangeInfo) o;
      return (this.reactionUploadable.equals(that.reactionUploadable()))
           && (this.stateChange == that.stateChange());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // This computes h = ((1 * 1000003) ^ uploadable.hashCode()) * 1000003 ^ stateChange, with int
    // overflow wrapping.
    int h = 1;
    h *= 1000003;
    h ^= this.reactionUploadable.hashCode();
    h *= 1000003;
    h ^= this.stateChange;
    return h;
  }

}
