/*
 * Wraps an inflated takeover_action layout whose root is a TakeoverActionView and which exposes no
 * child views. bind only checks for null and casts, so the root view is the whole binding.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.engagement.TakeoverActionView;

public final class TakeoverActionBinding implements ViewBinding {
  @NonNull
  private final TakeoverActionView rootView;

  private TakeoverActionBinding(@NonNull TakeoverActionView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TakeoverActionView getRoot() {
    return rootView;
  }

  @NonNull
  public static TakeoverActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TakeoverActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.takeover_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TakeoverActionBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only validation. It throws with the
    // message rootView instead of failing later when the root is used.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a TakeoverActionView.
    return new TakeoverActionBinding((TakeoverActionView) rootView);
  }
}
