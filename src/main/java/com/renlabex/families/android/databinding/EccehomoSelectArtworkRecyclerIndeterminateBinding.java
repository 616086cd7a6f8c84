/*
 * Wraps the frame layout inflated for the indeterminate artwork-recycler item and exposes only its
 * root; inflate builds the view and hands it to bind, which checks it and casts it.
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

public final class EccehomoSelectArtworkRecyclerIndeterminateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private EccehomoSelectArtworkRecyclerIndeterminateBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EccehomoSelectArtworkRecyclerIndeterminateBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EccehomoSelectArtworkRecyclerIndeterminateBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while leaving attachToRoot false lets the inflater take layout params from
    // parent without adding the view; the addView below attaches it only on request, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.eccehomo_select_artwork_recycler_indeterminate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EccehomoSelectArtworkRecyclerIndeterminateBinding bind(@NonNull View rootView) {
    // Rejects a null root despite the annotation, so a binding never holds null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new EccehomoSelectArtworkRecyclerIndeterminateBinding((FrameLayout) rootView);
  }
}
