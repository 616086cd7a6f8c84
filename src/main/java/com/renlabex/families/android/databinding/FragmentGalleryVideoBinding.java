/*
 * Wraps the fragment_gallery_video layout, whose FrameLayout root doubles as the background field
 * and holds an error panel, a progress view and the video container. inflate inflates the layout
 * and passes the root to bind. bind casts the root first, then looks up error, indeterminate and
 * video in that order, throwing a NullPointerException naming the first id not found.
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

import com.google.android.material.internal.ForegroundLinearLayout;
import com.renlabex.families.android.R;
import com.renlabex.families.android.view.IndeterminateProgressView;
import com.renlabex.families.android.view.gallery.GalleryVideoContainer;

public final class FragmentGalleryVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root rather than by id.
   */
  @NonNull
  public final FrameLayout background;

  /**
   * ForegroundLinearLayout is imported from the Material library's internal package, so the error
   * id must resolve to that exact type.
   */
  @NonNull
  public final ForegroundLinearLayout error;

  @NonNull
  public final IndeterminateProgressView indeterminate;

  @NonNull
  public final GalleryVideoContainer video;

  private FragmentGalleryVideoBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout background, @NonNull ForegroundLinearLayout error,
      @NonNull IndeterminateProgressView indeterminate, @NonNull GalleryVideoContainer video) {
    this.rootView = rootView;
    this.background = background;
    this.error = error;
    this.indeterminate = indeterminate;
    this.video = video;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalleryVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalleryVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params; attaching is done below and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_gallery_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // even if children are also missing; id is not yet assigned, but every break follows a later
      // assignment.
      FrameLayout background = (FrameLayout) rootView;

      id = R.id.error;
      ForegroundLinearLayout error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.indeterminate;
      IndeterminateProgressView indeterminate = ViewBindings.findChildViewById(rootView, id);
      if (indeterminate == null) {
        break missingId;
      }

      id = R.id.video;
      GalleryVideoContainer video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // background is passed for both rootView and background, which is why the two fields are
      // identical.
      return new FragmentGalleryVideoBinding(background, background, error, indeterminate, video);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
