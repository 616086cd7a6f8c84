/*
 * Wraps the eccehomo_select_artwork_recycler_image layout, whose only view is its ImageView root,
 * so there is no child lookup and bind cannot report a missing id.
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

public final class EccehomoSelectArtworkRecyclerImageBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView image;

  private EccehomoSelectArtworkRecyclerImageBinding(@NonNull ImageView rootView,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static EccehomoSelectArtworkRecyclerImageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EccehomoSelectArtworkRecyclerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent; otherwise the caller adds getRoot to a
    // container.
    View root = inflater.inflate(R.layout.eccehomo_select_artwork_recycler_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EccehomoSelectArtworkRecyclerImageBinding bind(@NonNull View rootView) {
    // Null is rejected by name before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // image is the root itself, so getRoot and image return the same object; a root that is not an
    // ImageView throws ClassCastException here.
    ImageView image = (ImageView) rootView;

    return new EccehomoSelectArtworkRecyclerImageBinding((ImageView) rootView, image);
  }
}
