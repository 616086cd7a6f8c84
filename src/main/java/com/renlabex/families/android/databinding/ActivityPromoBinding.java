/*
 * Inflates the activity_promo layout or wraps an existing view from it, and exposes only the
 * FrameLayout root because no child views are bound. Both inflate overloads end in bind, the only
 * place an instance is made.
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

public final class ActivityPromoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityPromoBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here. Attachment happens below, so the returned view is
    // the inflated root, not parent. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPromoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityPromoBinding((FrameLayout) rootView);
  }
}
