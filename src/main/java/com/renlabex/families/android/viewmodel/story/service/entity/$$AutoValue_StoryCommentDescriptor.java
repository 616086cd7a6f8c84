/*
 * Wraps a story comment id as a value whose equality and hash depend only on that id. A null id is
 * refused at construction, so later calls never need to check for it.
 */
package com.renlabex.families.android.viewmodel.story.service.entity;

/**
 * Immutable value of a story comment id. Equality and hashing cover the id.
 */
abstract class $$AutoValue_StoryCommentDescriptor extends StoryCommentDescriptor {
  private final String id;

  $$AutoValue_StoryCommentDescriptor(
      String id) {
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String toString() {
    return "StoryCommentDescriptor{"
        + "id=" + id
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof StoryCommentDescriptor) {
      StoryCommentDescriptor that = (StoryCommentDescriptor) o;
      return this.id.equals(that.id());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    // The result is 1000003 XOR the id's hash, so descriptors with equal id strings always hash
    // alike.
    h$ *= 1000003;
    h$ ^= id.hashCode();
    return h$;
  }
}
