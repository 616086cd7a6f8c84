/*
 * Binds the skeleton_activity_stream layout, whose root is an ActivitySkeletonView with no
 * separately bound children. bind needs no id lookups: it checks the root for null and casts it,
 * so the root and recyclerView fields hold one view.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renlabex.families.android.R;
import com.renlabex.families.android.ui.activity.ActivitySkeletonView;

public final class SkeletonActivityStreamBinding implements ViewBinding {
  @NonNull
  private final ActivitySkeletonView rootView;

  /**
   * Same instance as rootView; no child of the root is searched for it.
   */
  @NonNull
  public final ActivitySkeletonView recyclerView;

  private SkeletonActivityStreamBinding(@NonNull ActivitySkeletonView rootView,
      @NonNull ActivitySkeletonView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ActivitySkeletonView getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonActivityStreamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonActivityStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.skeleton_activity_stream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonActivityStreamBinding bind(@NonNull View rootView) {
    // With no child lookups there is no id to report, so a null root is rejected here with the
    // message rootView instead of being cast and stored as null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ActivitySkeletonView recyclerView = (ActivitySkeletonView) rootView;

    return new SkeletonActivityStreamBinding((ActivitySkeletonView) rootView, recyclerView);
  }
}
