/*
 * Binds the bottom_sheet_camera layout: a FrameLayout root holding two LinearLayouts, photo and
 * video. The inflate overloads create the tree and pass it to bind. bind requires both children
 * and throws a NullPointerException naming the first one it cannot find.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;

public final class BottomSheetCameraBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout photo;

  @NonNull
  public final LinearLayout video;

  private BottomSheetCameraBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout photo,
      @NonNull LinearLayout video) {
    this.rootView = rootView;
    this.photo = photo;
    this.video = video;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated detached; the caller is responsible for adding it to a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCameraBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // photo is checked first, so if both children are missing the message names photo, not
      // video.
      id = R.id.photo;
      LinearLayout photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.video;
      LinearLayout video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // Both views were found, so the only remaining failure is the cast, which throws
      // ClassCastException if the root is not a FrameLayout.
      return new BottomSheetCameraBinding((FrameLayout) rootView, photo, video);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
