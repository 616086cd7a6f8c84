/*
 * Wraps the capture_share_no_recipients layout, whose root is a single ImageView with no bound
 * children.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renlabex.families.android.R;

public final class CaptureShareNoRecipientsBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private CaptureShareNoRecipientsBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static CaptureShareNoRecipientsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaptureShareNoRecipientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false lets a given parent set layout params without adding the view; addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.capture_share_no_recipients, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaptureShareNoRecipientsBinding bind(@NonNull View rootView) {
    // No lookups follow, so this explicit check gives a null root a named exception; any
    // non-ImageView root fails at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CaptureShareNoRecipientsBinding((ImageView) rootView);
  }
}
