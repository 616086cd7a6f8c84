/*
 * Binds the channel page layout, whose root is a ViewAnimator, to its error action and error title
 * children. The animator field is the root itself, so getRoot and animator return the same view.
 * inflate creates the root unattached, adds it to a parent on request, and calls bind. bind throws
 * naming the first missing id.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.text.MediumTextView;
import com.renlabex.families.android.view.text.RegularTextView;

public final class ChannelPageBinding implements ViewBinding {
  @NonNull
  private final ViewAnimator rootView;

  @NonNull
  public final ViewAnimator animator;

  @NonNull
  public final MediumTextView errorAction;

  @NonNull
  public final RegularTextView errorTitle;

  private ChannelPageBinding(@NonNull ViewAnimator rootView, @NonNull ViewAnimator animator,
      @NonNull MediumTextView errorAction, @NonNull RegularTextView errorTitle) {
    this.rootView = rootView;
    this.animator = animator;
    this.errorAction = errorAction;
    this.errorTitle = errorTitle;
  }

  @Override
  @NonNull
  public ViewAnimator getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params until the explicit addView
    // below.
    View root = inflater.inflate(R.layout.channel_page, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelPageBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is not found.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ViewAnimator throws
      // ClassCastException before any missing id is checked.
      ViewAnimator animator = (ViewAnimator) rootView;

      id = R.id.error_action;
      MediumTextView errorAction = ViewBindings.findChildViewById(rootView, id);
      if (errorAction == null) {
        break missingId;
      }

      id = R.id.error_title;
      RegularTextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      // rootView and animator are the same object passed twice.
      return new ChannelPageBinding((ViewAnimator) rootView, animator, errorAction, errorTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
