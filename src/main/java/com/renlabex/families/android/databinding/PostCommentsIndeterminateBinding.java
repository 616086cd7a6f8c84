/*
 * Wraps the post_comments_indeterminate layout, whose FrameLayout root has no child views the
 * binding needs, so the binding holds only that root.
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

public final class PostCommentsIndeterminateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private PostCommentsIndeterminateBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostCommentsIndeterminateBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is created without layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostCommentsIndeterminateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.post_comments_indeterminate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostCommentsIndeterminateBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only validation. A non-null root of
    // another type fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PostCommentsIndeterminateBinding((FrameLayout) rootView);
  }
}
