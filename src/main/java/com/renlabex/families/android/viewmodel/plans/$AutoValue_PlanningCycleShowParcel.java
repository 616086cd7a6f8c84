/*
 * Immutable pair of a planning cycle descriptor and an optional display subtitle, compared by
 * value. The constructor rejects a null descriptor but accepts a null subtitle. As a result,
 * equals, hashCode and toString guard only the subtitle against null. A subclass adds the
 * Parcelable behaviour on top of these two fields.
 */
package com.renlabex.families.android.viewmodel.plans;

import com.renlabex.families.android.viewmodel.timeline.plans.service.PlanningCycleDescriptor;

@SuppressWarnings("unused")
abstract class $AutoValue_PlanningCycleShowParcel extends PlanningCycleShowParcel {
  private final PlanningCycleDescriptor planningCycleDescriptor;
  private final String displaySubtitle;

  $AutoValue_PlanningCycleShowParcel(
      PlanningCycleDescriptor planningCycleDescriptor,
      String displaySubtitle) {
    // Failing here on a null descriptor lets equals and hashCode call its methods without a null
    // check.
    if (planningCycleDescriptor == null) {
      throw new NullPointerException("Null planningCycleDescriptor");
    }
    this.planningCycleDescriptor = planningCycleDescriptor;
    this.displaySubtitle = displaySubtitle;
  }

  @Override
  PlanningCycleDescriptor planningCycleDescriptor() {
    return planningCycleDescriptor;
  }

  @Override
  String displaySubtitle() {
    return displaySubtitle;
  }

  @Override
  public String toString() {
    return "PlanningCycleShowParcel{"
        + "planningCycleDescriptor=" + planningCycleDescriptor + ", "
        + "displaySubtitle=" + displaySubtitle
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the accessors of any PlanningCycleShowParcel, not only this class. Equal
    // descriptors plus equal or both-null subtitles make two instances equal.
    if (o instanceof PlanningCycleShowParcel) {
      PlanningCycleShowParcel that = (PlanningCycleShowParcel) o;
      return (this.planningCycleDescriptor.equals(that.planningCycleDescriptor()))
          && (this.displaySubtitle == null ? that.displaySubtitle() == null : this.displaySubtitle.equals(that.displaySubtitle()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.planningCycleDescriptor.hashCode();
    h *= 1000003;
    // A null subtitle contributes 0, which matches equals treating two null subtitles as equal.
    h ^= (displaySubtitle == null) ? 0 : this.displaySubtitle.hashCode();
    return h;
  }
}
