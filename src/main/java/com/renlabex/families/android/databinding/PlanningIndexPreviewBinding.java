/*
 * Wraps a planning_index_preview layout, a FrameLayout root with no bound children, so the binding
 * carries only the root.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renlabex.families.android.R;

public final class PlanningIndexPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private PlanningIndexPreviewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanningIndexPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanningIndexPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params without attaching. A true attachToParent requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.planning_index_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanningIndexPreviewBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check and the FrameLayout cast below are bind's only
    // checks. The cast throws ClassCastException for any other root type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PlanningIndexPreviewBinding((FrameLayout) rootView);
  }
}
