/*
 * Wraps a merge_child_merge_button layout whose root is a MergeChildExistingButton and which
 * exposes no child views, so the binding holds only the root.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.consent.MergeChildExistingButton;

public final class MergeChildMergeButtonBinding implements ViewBinding {
  @NonNull
  private final MergeChildExistingButton rootView;

  private MergeChildMergeButtonBinding(@NonNull MergeChildExistingButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MergeChildExistingButton getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeChildMergeButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MergeChildMergeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that its layout params come from the XML. When attachToParent
    // is true, the parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.merge_child_merge_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MergeChildMergeButtonBinding bind(@NonNull View rootView) {
    // bind has no child lookups, so this null check is its only validation besides the cast. The
    // cast throws ClassCastException for any root that is not a MergeChildExistingButton.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MergeChildMergeButtonBinding((MergeChildExistingButton) rootView);
  }
}
