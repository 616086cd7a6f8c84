/*
 * Wraps a single SimpleBarButtonItem that makes up the whole of R.layout.common_bar_button_item;
 * there are no children to resolve. inflate builds the view with the parent's layout params,
 * optionally adds it, and passes it to bind, which checks for null and casts.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.toolbar.SimpleBarButtonItem;

public final class CommonBarButtonItemBinding implements ViewBinding {
  @NonNull
  private final SimpleBarButtonItem rootView;

  private CommonBarButtonItemBinding(@NonNull SimpleBarButtonItem rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SimpleBarButtonItem getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonBarButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonBarButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_bar_button_item, parent, false);
    // When attachToParent is false, the caller is responsible for adding the returned root to a
    // hierarchy.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonBarButtonItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view that is not a SimpleBarButtonItem throws ClassCastException.
    return new CommonBarButtonItemBinding((SimpleBarButtonItem) rootView);
  }
}
