/*
 * Wraps a list of PromptedResponse values as an immutable value with no builder; equality, hash
 * and text form come only from the list, which may be null.
 */
package com.renlabex.families.android.model.entity;

import java.util.List;

abstract class $$AutoValue_PromptedResponses extends PromptedResponses {

  private final List<PromptedResponse> prompts;

  $$AutoValue_PromptedResponses(
      List<PromptedResponse> prompts) {
    this.prompts = prompts;
  }

  @Override
  public List<PromptedResponse> prompts() {
    return prompts;
  }

  @Override
  public String toString() {
    return "PromptedResponses{"
        + "prompts=" + prompts
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PromptedResponses) {
      PromptedResponses that = (PromptedResponses) o;
      // Lists compare element by element in order, so the same prompts in a different order are
      // not equal.
      return ((this.prompts == null) ? (that.prompts() == null) : this.prompts.equals(that.prompts()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (this.prompts == null) ? 0 : this.prompts.hashCode();
    return h;
  }

}
