/*
 * Binds the store_indeterminate layout, a FrameLayout with no child views bound by id. The binding
 * gives access only to the root: inflate builds it, and bind null-checks and casts it.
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

public final class StoreIndeterminateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private StoreIndeterminateBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreIndeterminateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreIndeterminateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent for layout params without attaching it; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.store_indeterminate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreIndeterminateBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only guard against a null view. A view
    // that is not a FrameLayout fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new StoreIndeterminateBinding((FrameLayout) rootView);
  }
}
