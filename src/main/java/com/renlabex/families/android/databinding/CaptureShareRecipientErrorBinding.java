/*
 * Wraps the capture_share_recipient_error layout, a LinearLayout root that is exposed both through
 * getRoot and as the public retry field. bind does no child lookups, only a null check and a cast.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renlabex.families.android.R;

public final class CaptureShareRecipientErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root view itself, not a child; bind sets it from the same cast as rootView.
   */
  @NonNull
  public final LinearLayout retry;

  private CaptureShareRecipientErrorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout retry) {
    this.rootView = rootView;
    this.retry = retry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaptureShareRecipientErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaptureShareRecipientErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.capture_share_recipient_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaptureShareRecipientErrorBinding bind(@NonNull View rootView) {
    // Without lookups nothing else would catch a null root before the cast, so it is rejected here
    // by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout retry = (LinearLayout) rootView;

    return new CaptureShareRecipientErrorBinding((LinearLayout) rootView, retry);
  }
}
