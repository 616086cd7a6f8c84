/*
 * Value type holding the available children and the selected children. create returns the
 * immutable implementation, which rejects null for either collection and keeps both as passed.
 */
package com.renlabex.families.android.viewmodel.capture.share2.request;

import com.renlabex.families.android.model.entity.Child;

import java.util.Collection;
import java.util.List;

public abstract class SelectChildrenRequestInfo {
  public abstract List<Child> availableChildren();
  public abstract Collection<Child> selectedChildren();

  public static SelectChildrenRequestInfo create(List<Child> availableChildren,
      Collection<Child> selectedChildren) {
    return new AutoValue_SelectChildrenRequestInfo(availableChildren, selectedChildren);
  }
}
