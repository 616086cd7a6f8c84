/*
 * Gives typed access to the image, message and title views of a layout whose root is a
 * FrameLayout. Both inflate overloads inflate that layout and hand the result to bind. bind
 * resolves the three children by id in a fixed order and builds the binding only when all of them
 * are present; otherwise it throws.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.text.BoldTextView;
import com.renlabex.families.android.view.text.RegularTextView;

public final class TimelineBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RegularTextView message;

  @NonNull
  public final BoldTextView title;

  private TimelineBannerBinding(@NonNull FrameLayout rootView, @NonNull ImageView image,
      @NonNull RegularTextView message, @NonNull BoldTextView title) {
    this.rootView = rootView;
    this.image = image;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelineBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimelineBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created with the parent's layout parameters but is attached only through the
    // explicit addView. A caller asking to attach must therefore pass a non-null parent.
    View root = inflater.inflate(R.layout.timeline_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimelineBannerBinding bind(@NonNull View rootView) {
    int id;
    // The break carries the last assigned id out of the block, which is the id of the child that
    // was not found.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.message;
      RegularTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      BoldTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; the root must also be a FrameLayout or the
      // cast fails.
      return new TimelineBannerBinding((FrameLayout) rootView, image, message, title);
    }
    // For a missing message view, this resolves R.id.message to its resource name, giving the text
    // of the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
