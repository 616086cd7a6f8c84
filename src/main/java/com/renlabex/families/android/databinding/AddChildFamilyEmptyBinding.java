/*
 * Wraps the add_child_family_empty layout, whose root is a lone ImageView with no bound children,
 * so the binding exposes only that view.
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

public final class AddChildFamilyEmptyBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private AddChildFamilyEmptyBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    // Typed as ImageView so callers can set the image without casting.
    return rootView;
  }

  @NonNull
  public static AddChildFamilyEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddChildFamilyEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent supplying layout params only.
    View root = inflater.inflate(R.layout.add_child_family_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddChildFamilyEmptyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not an ImageView throws ClassCastException. There are no child lookups, so
    // nothing else can fail.
    return new AddChildFamilyEmptyBinding((ImageView) rootView);
  }
}
