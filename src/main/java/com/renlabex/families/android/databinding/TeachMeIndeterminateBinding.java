/*
 * Wraps the teach_me_indeterminate layout as its FrameLayout root alone, with no child views bound
 * by id. Callers inflate it, optionally into a parent, or bind an existing root view.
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

public final class TeachMeIndeterminateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private TeachMeIndeterminateBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeachMeIndeterminateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root's layout_ attributes, so a container the view
    // is later added to applies its own default params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeachMeIndeterminateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.teach_me_indeterminate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeachMeIndeterminateBinding bind(@NonNull View rootView) {
    // This explicit null check is needed because there is no child lookup that would otherwise
    // fail on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TeachMeIndeterminateBinding((FrameLayout) rootView);
  }
}
