/*
 * Wraps R.layout.common_hairline, whose root is kept as a plain View with no cast and no child
 * lookups. inflate creates it, adds it to parent only if asked, and hands it to bind.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renlabex.families.android.R;

public final class CommonHairlineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private CommonHairlineBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonHairlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonHairlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_hairline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonHairlineBinding bind(@NonNull View rootView) {
    // Null is the only input bind rejects. Any View type is accepted, since no cast is made.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CommonHairlineBinding(rootView);
  }
}
