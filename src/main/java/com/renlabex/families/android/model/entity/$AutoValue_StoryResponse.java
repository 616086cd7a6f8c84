/*
 * Immutable wrapper around one nullable Story, with toString, equals and hashCode delegating to
 * that story.
 */
package com.renlabex.families.android.model.entity;

abstract class $AutoValue_StoryResponse extends StoryResponse {

  private final Story story;

  $AutoValue_StoryResponse(
      Story story) {
    this.story = story;
  }

  @Override
  public Story story() {
    return story;
  }

  @Override
  public String toString() {
    return "StoryResponse{"
        + "story=" + story
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof StoryResponse) {
      StoryResponse that = (StoryResponse) o;
      // A null story equals only another response whose story is null.
      return ((this.story == null) ? (that.story() == null) : this.story.equals(that.story()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // One round of mixing: a null story gives 1 * 1000003 ^ 0 = 1000003; otherwise the story's
    // hash is XORed into 1000003.
    int h = 1;
    h *= 1000003;
    h ^= (this.story == null) ? 0 : this.story.hashCode();
    return h;
  }

}
