/*
 * Holds a story's id and its optional type as a value. The id must be non-null, but the type may
 * be null. That is why only the type gets null guards in equals and hashCode.
 */
package com.renlabex.families.android.viewmodel.story.service.entity;

/**
 * Immutable value of a story id and type. Equality and hashing cover both fields.
 */
abstract class $$AutoValue_StoryDescriptor extends StoryDescriptor {
  private final String id;

  private final String type;

  $$AutoValue_StoryDescriptor(
      String id,
      String type) {
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    this.type = type;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String type() {
    return type;
  }

  @Override
  public String toString() {
    return "StoryDescriptor{"
        + "id=" + id + ", "
        + "type=" + type
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof StoryDescriptor) {
      StoryDescriptor that = (StoryDescriptor) o;
      // Ids compare directly. Types match when both are null or when they are equal, so a null
      // type never equals a non-null one.
      return this.id.equals(that.id())
           && ((this.type == null) ? (that.type() == null) : this.type.equals(that.type()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= id.hashCode();
    h$ *= 1000003;
    // A null type adds 0, which leaves the hash as (1000003 ^ id hash) * 1000003.
    h$ ^= (type == null) ? 0 : this.type.hashCode();
    return h$;
  }
}
