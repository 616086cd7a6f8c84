/*
 * Binds the standard_alert_text_field layout and exposes only its FrameLayout root; no children
 * are bound. Both inflate overloads end in bind, which null-checks and casts the root.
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

public final class StandardAlertTextFieldBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private StandardAlertTextFieldBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StandardAlertTextFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandardAlertTextFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the FrameLayout itself.
    // attachToParent true then adds it through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.standard_alert_text_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StandardAlertTextFieldBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout fails here with ClassCastException.
    return new StandardAlertTextFieldBinding((FrameLayout) rootView);
  }
}
