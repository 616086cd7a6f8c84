/*
 * Value holder for the learning-tag screen's Parcel: it stores one non-null LearningTag and bases
 * equality, hashing and its text form on that tag alone.
 */
package com.renlabex.families.android.viewmodel.learningtag;

import com.renlabex.families.android.model.entity.LearningTag;

abstract class $AutoValue_LearningTagViewModelImpl_Parcel extends LearningTagViewModelImpl.Parcel {

  private final LearningTag learningTag;

  $AutoValue_LearningTagViewModelImpl_Parcel(
      LearningTag learningTag) {
    // Rejecting null here lets equals and hashCode dereference learningTag without checks.
    if (learningTag == null) {
      throw new NullPointerException("Null learningTag");
    }
    this.learningTag = learningTag;
  }

  @Override
  LearningTag learningTag() {
    return learningTag;
  }

  @Override
  public String toString() {
    return "Parcel{"
        + "learningTag=" + learningTag
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares with any LearningTagViewModelImpl.Parcel through its accessor, not only with this
    // class.
    if (o instanceof LearningTagViewModelImpl.Parcel) {
      LearningTagViewModelImpl.Parcel that = (LearningTagViewModelImpl.Parcel) o;
      return (this.learningTag.equals(that.learningTag()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The result is (1 * 1000003) XOR learningTag.hashCode().
    int h = 1;
    h *= 1000003;
    h ^= this.learningTag.hashCode();
    return h;
  }

}
