/*
 * Immutable pair of child lists, the full list to choose from and the chosen subset. Both lists
 * must be non-null. The constructor keeps the references it is given, so equals and hashCode use
 * the lists' own equality and follow any later change made to those lists.
 */
package com.renlabex.families.android.viewmodel;

import com.renlabex.families.android.model.children.SelectChildrenChild;

import java.util.List;

abstract class $AutoValue_SelectChildren_SelectChildrenParcel extends SelectChildren.SelectChildrenParcel {

  private final List<SelectChildrenChild> fromChildren;
  private final List<SelectChildrenChild> selectedChildren;

  $AutoValue_SelectChildren_SelectChildrenParcel(
      List<SelectChildrenChild> fromChildren,
      List<SelectChildrenChild> selectedChildren) {
    if (fromChildren == null) {
      throw new NullPointerException("Null fromChildren");
    }
    this.fromChildren = fromChildren;
    if (selectedChildren == null) {
      throw new NullPointerException("Null selectedChildren");
    }
    this.selectedChildren = selectedChildren;
  }

  @Override
  List<SelectChildrenChild> fromChildren() {
    return fromChildren;
  }

  @Override
  List<SelectChildrenChild> selectedChildren() {
    return selectedChildren;
  }

  @Override
  public String toString() {
    return "SelectChildrenParcel{"
        + "fromChildren=" + fromChildren + ", "
        + "selectedChildren=" + selectedChildren
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SelectChildren.SelectChildrenParcel) {
      SelectChildren.SelectChildrenParcel that = (SelectChildren.SelectChildrenParcel) o;
      // Equality accepts any SelectChildrenParcel and relies on List.equals, so both element order
      // and SelectChildrenChild equality count.
      return (this.fromChildren.equals(that.fromChildren()))
           && (this.selectedChildren.equals(that.selectedChildren()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Each list's hash is mixed in after a multiply by 1000003, so swapping the two lists usually
    // changes the result.
    h ^= this.fromChildren.hashCode();
    h *= 1000003;
    h ^= this.selectedChildren.hashCode();
    return h;
  }

}
