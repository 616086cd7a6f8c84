/*
 * Binds an invite layout with a FrameLayout root and three required children: an image, a negative
 * text view and a positive button. Both inflate overloads inflate the layout and call bind, which
 * can also be used on an existing view. bind returns a binding only when all three children are
 * found below the root, and otherwise throws an exception naming the first missing id.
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

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.media.RatioImageView;
import com.renlabex.families.android.view.text.MediumButton;
import com.renlabex.families.android.view.text.MediumTextView;

public final class TimelineInviteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RatioImageView image;

  @NonNull
  public final MediumTextView negative;

  @NonNull
  public final MediumButton positive;

  private TimelineInviteBinding(@NonNull FrameLayout rootView, @NonNull RatioImageView image,
      @NonNull MediumTextView negative, @NonNull MediumButton positive) {
    this.rootView = rootView;
    this.image = image;
    this.negative = negative;
    this.positive = positive;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelineInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimelineInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only reads layout parameters from the parent;
    // attachToParent then adds the view explicitly and requires a non-null parent.
    View root = inflater.inflate(R.layout.timeline_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimelineInviteBinding bind(@NonNull View rootView) {
    int id;
    // id is updated ahead of each lookup, so a null result leaves it naming the child that failed,
    // and later lookups are skipped.
    missingId: {
      id = R.id.image;
      RatioImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.negative;
      MediumTextView negative = ViewBindings.findChildViewById(rootView, id);
      if (negative == null) {
        break missingId;
      }

      id = R.id.positive;
      MediumButton positive = ViewBindings.findChildViewById(rootView, id);
      if (positive == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when the layout's top view is not a
      // FrameLayout.
      return new TimelineInviteBinding((FrameLayout) rootView, image, negative, positive);
    }
    // Example: with image and negative present but positive absent, id is R.id.positive, and the
    // message reports its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
