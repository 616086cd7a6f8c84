/*
 * Wraps common_overflow_menu_button, whose root is a CommonOverflowMenuButton with no separately
 * bound children, so the binding exposes only that root through getRoot.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.toolbar.CommonOverflowMenuButton;

public final class CommonOverflowMenuButtonBinding implements ViewBinding {
  @NonNull
  private final CommonOverflowMenuButton rootView;

  private CommonOverflowMenuButtonBinding(@NonNull CommonOverflowMenuButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CommonOverflowMenuButton getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonOverflowMenuButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonOverflowMenuButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root and not parent.
    // Attaching, if asked for, happens by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.common_overflow_menu_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonOverflowMenuButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a CommonOverflowMenuButton.
    return new CommonOverflowMenuButtonBinding((CommonOverflowMenuButton) rootView);
  }
}
