/*
 * Immutable value holder for a story descriptor and an input-editor flag, with equality and
 * hashing over both fields.
 */
package com.renlabex.families.android.viewmodel.story;

import com.renlabex.families.android.viewmodel.story.service.entity.StoryDescriptor;

abstract class $AutoValue_StoryShowParcel extends StoryShowParcel {

  private final StoryDescriptor storyDescriptor;
  private final boolean showInputEditor;

  $AutoValue_StoryShowParcel(
      StoryDescriptor storyDescriptor,
      boolean showInputEditor) {
    // Rejecting null here lets equals and hashCode dereference the descriptor without checks.
    if (storyDescriptor == null) {
      throw new NullPointerException("Null storyDescriptor");
    }
    this.storyDescriptor = storyDescriptor;
    this.showInputEditor = showInputEditor;
  }

  @Override
  StoryDescriptor storyDescriptor() {
    return storyDescriptor;
  }

  @Override
  boolean showInputEditor() {
    return showInputEditor;
  }

  @Override
  public String toString() {
    return "StoryShowParcel{"
        + "storyDescriptor=" + storyDescriptor + ", "
        + "showInputEditor=" + showInputEditor
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the accessors, so any StoryShowParcel subclass holding equal values counts
    // as equal.
    if (o instanceof StoryShowParcel) {
      StoryShowParcel that = (StoryShowParcel) o;
      return (this.storyDescriptor.equals(that.storyDescriptor()))
           && (this.showInputEditor == that.showInputEditor());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Example: h becomes 1000003, is XORed with the descriptor's hash, multiplied by 1000003
    // again, then XORed with 1231 for true or 1237 for false.
    h *= 1000003;
    h ^= storyDescriptor.hashCode();
    h *= 1000003;
    h ^= showInputEditor ? 1231 : 1237;
    return h;
  }

}
