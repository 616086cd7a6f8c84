/*
 * Binds the standard_drop_down_list_item layout, which is a single RegularTextView with no
 * children to resolve. bind only null-checks and casts the root, so the holder wraps that one
 * view.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.text.RegularTextView;

public final class StandardDropDownListItemBinding implements ViewBinding {
  @NonNull
  private final RegularTextView rootView;

  private StandardDropDownListItemBinding(@NonNull RegularTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RegularTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static StandardDropDownListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandardDropDownListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the RegularTextView itself, which bind then
    // casts.
    View root = inflater.inflate(R.layout.standard_drop_down_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StandardDropDownListItemBinding bind(@NonNull View rootView) {
    // With no id lookups there is no resource name to report, so a null root gets the fixed
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new StandardDropDownListItemBinding((RegularTextView) rootView);
  }
}
