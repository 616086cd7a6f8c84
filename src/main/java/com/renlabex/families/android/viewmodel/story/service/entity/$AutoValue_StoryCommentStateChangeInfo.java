/*
 * Immutable value that pairs a non-null StoryCommentDescriptor with an int state change and
 * derives toString, equals and hashCode from both fields. Equality accepts any
 * StoryCommentStateChangeInfo and compares through its accessors, so the result does not depend on
 * the concrete subclass.
 */
package com.renlabex.families.android.viewmodel.story.service.entity;

abstract class $AutoValue_StoryCommentStateChangeInfo extends StoryCommentStateChangeInfo {

  private final StoryCommentDescriptor storyCommentDescriptor;
  private final int stateChange;

  $AutoValue_StoryCommentStateChangeInfo(
      StoryCommentDescriptor storyCommentDescriptor,
      int stateChange) {
    // Rejecting null here lets equals and hashCode call the descriptor without null checks.
    if (storyCommentDescriptor == null) {
      throw new NullPointerException("Null storyCommentDescriptor");
    }
    this.storyCommentDescriptor = storyCommentDescriptor;
    this.stateChange = stateChange;
  }

  @Override
  public StoryCommentDescriptor storyCommentDescriptor() {
    return storyCommentDescriptor;
  }

  @Override
  public int stateChange() {
    return stateChange;
  }

  @Override
  public String toString() {
    return "StoryCommentStateChangeInfo{"
         + "storyCommentDescriptor=" + storyCommentDescriptor + ", "
         + "stateChange=" + stateChange
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof StoryCommentStateChangeInfo) {
      StoryCommentStateChangeInfo that = (StoryCommentStateChangeInfo) o;
      return (this.storyCommentDescriptor.equals(that.storyCommentDescriptor()))
           && (this.stateChange == that.stateChange());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Multiplying by 1000003 before each XOR makes field order matter, so swapping values changes
    // the hash. int overflow simply wraps.
    h *= 1000003;
    h ^= this.storyCommentDescriptor.hashCode();
    h *= 1000003;
    h ^= this.stateChange;
    return h;
  }

}
