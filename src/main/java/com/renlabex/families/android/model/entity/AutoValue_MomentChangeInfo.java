/*
 * Immutable value object that describes a change to one moment: the story it belongs to, plus
 * optional new likes, a new reaction count, a deleted reaction and a created reaction. None of the
 * five fields may be null; a missing value is an empty Optional. equals and hashCode cover all
 * five fields, so instances behave as value keys in hash-based collections.
 */
package com.renlabex.families.android.model.entity;

import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.viewmodel.story.service.entity.StoryCommentDescriptor;
import com.renlabex.families.android.viewmodel.story.service.entity.StoryDescriptor;

final class AutoValue_MomentChangeInfo extends MomentChangeInfo {

  private final StoryDescriptor storyDescriptor;
  private final Optional<Likes> likes;
  private final Optional<Integer> reactionsCount;
  private final Optional<StoryCommentDescriptor> deletedReaction;
  private final Optional<Reaction> createdReaction;

  AutoValue_MomentChangeInfo(
      StoryDescriptor storyDescriptor,
      Optional<Likes> likes,
      Optional<Integer> reactionsCount,
      Optional<StoryCommentDescriptor> deletedReaction,
      Optional<Reaction> createdReaction) {
    // Each argument is checked in declaration order, and the first null one throws a
    // NullPointerException naming that field. This guarantees that equals, hashCode and toString
    // never meet a null field.
    if (storyDescriptor == null) {
      throw new NullPointerException("Null storyDescriptor");
    }
    this.storyDescriptor = storyDescriptor;
    if (likes == null) {
      throw new NullPointerException("Null likes");
    }
    this.likes = likes;
    if (reactionsCount == null) {
      throw new NullPointerException("Null reactionsCount");
    }
    this.reactionsCount = reactionsCount;
    if (deletedReaction == null) {
      throw new NullPointerException("Null deletedReaction");
    }
    this.deletedReaction = deletedReaction;
    if (createdReaction == null) {
      throw new NullPointerException("Null createdReaction");
    }
    this.createdReaction = createdReaction;
  }

  @Override
  public StoryDescriptor storyDescriptor() {
    return storyDescriptor;
  }

  @Override
  public Optional<Likes> likes() {
    return likes;
  }

  @Override
  public Optional<Integer> reactionsCount() {
    return reactionsCount;
  }

  @Override
  public Optional<StoryCommentDescriptor> deletedReaction() {
    return deletedReaction;
  }

  @Override
  public Optional<Reaction> createdReaction() {
    return createdReaction;
  }

  @Override
  public String toString() {
    // Fields appear in declaration order, each shown through its own toString, which includes the
    // Optional wrappers.
    return "MomentChangeInfo{"
         + "storyDescriptor=" + storyDescriptor + ", "
         + "likes=" + likes + ", "
         + "reactionsCount=" + reactionsCount + ", "
         + "deletedReaction=" + deletedReaction + ", "
         + "createdReaction=" + createdReaction
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The test is against MomentChangeInfo rather than this concrete class, so any
    // MomentChangeInfo whose five accessors return equal values counts as equal.
    if (o instanceof MomentChangeInfo) {
      MomentChangeInfo that = (MomentChangeInfo) o;
      // Because the constructor rejects nulls, each field's equals can be called directly without
      // a null guard.
      return (this.storyDescriptor.equals(that.storyDescriptor()))
           && (this.likes.equals(that.likes()))
           && (this.reactionsCount.equals(that.reactionsCount()))
           && (this.deletedReaction.equals(that.deletedReaction()))
           && (this.createdReaction.equals(that.createdReaction()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starting from 1, each field is folded in by multiplying by 1000003 and then XOR-ing that
    // field's hash. After the first step, h equals 1000003 XOR storyDescriptor's hash.
    // Multiplication overflow wraps silently in int arithmetic. Field order matters, so swapping
    // two fields with different hashes changes the result.
    int h = 1;
    h *= 1000003;
    h ^= storyDescriptor.hashCode();
    h *= 1000003;
    h ^= likes.hashCode();
    h *= 1000003;
    h ^= reactionsCount.hashCode();
    h *= 1000003;
    h ^= deletedReaction.hashCode();
    h *= 1000003;
    h ^= createdReaction.hashCode();
    return h;
  }

}
