/*
 * Binds the capture_layouts_image_view_contents layout, whose views are inflated directly into a
 * caller's container instead of under a root of their own. inflate puts them into parent and binds
 * against parent, so getRoot returns that container. bind requires an empty_text label and an
 * image view and throws naming the first missing one.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.RxSafePhotoView;
import com.renlabex.families.android.view.text.RegularTextView;

public final class CaptureLayoutsImageViewContentsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RegularTextView emptyText;

  @NonNull
  public final RxSafePhotoView image;

  private CaptureLayoutsImageViewContentsBinding(@NonNull View rootView,
      @NonNull RegularTextView emptyText, @NonNull RxSafePhotoView image) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.image = image;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CaptureLayoutsImageViewContentsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent has nowhere to receive the views, so it is rejected up front with the
    // parameter name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching at inflate time means parent now holds the children, and bind(parent) finds them
    // there.
    inflater.inflate(R.layout.capture_layouts_image_view_contents, parent);
    return bind(parent);
  }

  @NonNull
  public static CaptureLayoutsImageViewContentsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.empty_text;
      RegularTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.image;
      RxSafePhotoView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // No cast is applied, so rootView may be any View that contains both children.
      return new CaptureLayoutsImageViewContentsBinding(rootView, emptyText, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
