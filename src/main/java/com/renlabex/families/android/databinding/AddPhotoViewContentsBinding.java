/*
 * Binds the add_photo_view_contents layout, whose root is a ViewSwitcher holding an empty-state
 * image and a circular image view. The inflate overloads build the tree and pass it to bind. bind
 * requires both image children and throws naming the first missing one. The switcher field is the
 * root itself, not a separate child.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class AddPhotoViewContentsBinding implements ViewBinding {
  @NonNull
  private final ViewSwitcher rootView;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final CircleImageView imageView;

  @NonNull
  public final ViewSwitcher switcher;

  private AddPhotoViewContentsBinding(@NonNull ViewSwitcher rootView,
      @NonNull ImageView emptyImage, @NonNull CircleImageView imageView,
      @NonNull ViewSwitcher switcher) {
    this.rootView = rootView;
    this.emptyImage = emptyImage;
    this.imageView = imageView;
    this.switcher = switcher;
  }

  @Override
  @NonNull
  public ViewSwitcher getRoot() {
    return rootView;
  }

  @NonNull
  public static AddPhotoViewContentsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the switcher comes back detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPhotoViewContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_photo_view_contents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPhotoViewContentsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Lookup order decides the reported id: with empty_image present but image_view absent, the
      // exception names image_view.
      id = R.id.empty_image;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.image_view;
      CircleImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root doubles as the switcher, so switcher and getRoot() return the same object, and a
      // root that is not a ViewSwitcher fails here with ClassCastException.
      ViewSwitcher switcher = (ViewSwitcher) rootView;
      return new AddPhotoViewContentsBinding((ViewSwitcher) rootView, emptyImage, imageView, switcher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
