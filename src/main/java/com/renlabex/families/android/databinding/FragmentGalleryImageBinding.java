/*
 * Wraps the fragment_gallery_image layout, a FrameLayout root holding a PhotoView and a progress
 * view. inflate inflates the layout and passes its root to bind, which finds image then
 * indeterminate by id and throws a NullPointerException naming the first one missing.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.view.IndeterminateProgressView;

public final class FragmentGalleryImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A PhotoView from the imported photoview library, which adds pinch zoom to the image it shows.
   */
  @NonNull
  public final PhotoView image;

  /**
   * Found under the indeterminate id, which fragment_consent binds as a FrameLayout; in this
   * layout the view must be an IndeterminateProgressView.
   */
  @NonNull
  public final IndeterminateProgressView indeterminate;

  private FragmentGalleryImageBinding(@NonNull FrameLayout rootView, @NonNull PhotoView image,
      @NonNull IndeterminateProgressView indeterminate) {
    this.rootView = rootView;
    this.image = image;
    this.indeterminate = indeterminate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalleryImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalleryImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below and needs a non-null parent
    // when requested.
    View root = inflater.inflate(R.layout.fragment_gallery_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Both lookups share id, so after a break it holds whichever lookup failed.
    missingId: {
      id = R.id.image;
      PhotoView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.indeterminate;
      IndeterminateProgressView indeterminate = ViewBindings.findChildViewById(rootView, id);
      if (indeterminate == null) {
        break missingId;
      }

      // The root cast happens last, so a missing child is reported before a wrong root type would
      // be.
      return new FragmentGalleryImageBinding((FrameLayout) rootView, image, indeterminate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
