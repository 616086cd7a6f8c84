/*
 * Binds a layout with a FrameLayout root to typed references for its button, image, subtitle and
 * title views. Callers either inflate the layout through one of the inflate overloads, both of
 * which end in bind, or pass an already inflated view straight to bind. bind looks up each view by
 * id below the root. It then returns a binding holding all four views, or throws an exception
 * naming the first id it could not find.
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
import com.renlabex.families.android.view.ForegroundImageView;
import com.renlabex.families.android.view.text.MediumTextView;
import com.renlabex.families.android.view.text.RegularTextView;

public final class TeachMeVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ForegroundLinearLayout button;

  @NonNull
  public final ForegroundImageView image;

  @NonNull
  public final RegularTextView subtitle;

  @NonNull
  public final MediumTextView title;

  private TeachMeVideoBinding(@NonNull FrameLayout rootView,
      @NonNull ForegroundLinearLayout button, @NonNull ForegroundImageView image,
      @NonNull RegularTextView subtitle, @NonNull MediumTextView title) {
    this.rootView = rootView;
    this.button = button;
    this.image = image;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeachMeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeachMeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent supply layout parameters without
    // adding the view yet. The add happens below only when asked, so attachToParent true with a
    // null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.teach_me_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeachMeVideoBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a lookup that returns null and breaks out of this
    // block leaves id holding the id that failed. Lookups run in the order written, and only the
    // first missing view is reported. A view that has the right id but a different class fails
    // with ClassCastException at the assignment instead.
    missingId: {
      id = R.id.button;
      ForegroundLinearLayout button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.image;
      ForegroundImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.subtitle;
      RegularTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      MediumTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a FrameLayout.
      return new TeachMeVideoBinding((FrameLayout) rootView, button, image, subtitle, title);
    }
    // Example: if the image view is absent, id is R.id.image here, and the message ends with that
    // id's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
