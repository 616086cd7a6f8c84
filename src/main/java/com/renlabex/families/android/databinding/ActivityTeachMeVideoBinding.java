/*
 * Holds the FrameLayout root of activity_teach_me_video and nothing else: inflate builds the view
 * and bind wraps it.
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

public final class ActivityTeachMeVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityTeachMeVideoBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeachMeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root are not turned into layout params,
    // because there is no parent to generate them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeachMeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_teach_me_video, parent, false);
    if (attachToParent) {
      // The view is added after inflation and before bind, so the returned binding's root already
      // sits in parent; parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeachMeVideoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityTeachMeVideoBinding((FrameLayout) rootView);
  }
}
