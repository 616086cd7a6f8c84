/*
 * Immutable pair of the available children list and the selected children collection, both
 * required non-null. The collections are stored as passed, so later changes by the caller show
 * through in accessors, equality and hashing.
 */
package com.renlabex.families.android.viewmodel.capture.share2.request;

import com.renlabex.families.android.model.entity.Child;

import java.util.Collection;
import java.util.List;

final class AutoValue_SelectChildrenRequestInfo extends SelectChildrenRequestInfo {

  private final List<Child> availableChildren;
  private final Collection<Child> selectedChildren;

  AutoValue_SelectChildrenRequestInfo(
      List<Child> availableChildren,
      Collection<Child> selectedChildren) {
    // Both nulls are rejected here, so equals and hashCode can dereference the fields.
    if (availableChildren == null) {
      throw new NullPointerException("Null availableChildren");
    }
    this.availableChildren = availableChildren;
    if (selectedChildren == null) {
      throw new NullPointerException("Null selectedChildren");
    }
    this.selectedChildren = selectedChildren;
  }

  @Override
  public List<Child> availableChildren() {
    return availableChildren;
  }

  @Override
  public Collection<Child> selectedChildren() {
    return selectedChildren;
  }

  @Override
  public String toString() {
    return "SelectChildrenRequestInfo{"
        + "availableChildren=" + availableChildren + ", "
        + "selectedChildren=" + selectedChildren
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SelectChildrenRequestInfo) {
      SelectChildrenRequestInfo that = (SelectChildrenRequestInfo) o;
      // Equality uses each collection's own equals. Order matters for the list. For the selected
      // collection the result depends on its kind: a Set never equals a List with the same
      // elements.
      return (this.availableChildren.equals(that.availableChildren()))
           && (this.selectedChildren.equals(that.selectedChildren()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes both collection hashes with the multiply-by-1000003 and XOR scheme, so mutating a
    // stored collection changes the hash.
    int h = 1;
    h *= 1000003;
    h ^= availableChildren.hashCode();
    h *= 1000003;
    h ^= selectedChildren.hashCode();
    return h;
  }

}
