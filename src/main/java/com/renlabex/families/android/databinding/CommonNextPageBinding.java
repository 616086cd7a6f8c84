/*
 * Binds common_next_page, a ViewAnimator root holding an error title and an error action view. The
 * root is exposed both as rootView and as animator. bind casts the root first, then requires both
 * error views by id, and throws with the missing view's resource name if either is absent.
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

public final class CommonNextPageBinding implements ViewBinding {
  @NonNull
  private final ViewAnimator rootView;

  @NonNull
  public final ViewAnimator animator;

  @NonNull
  public final MediumTextView errorAction;

  @NonNull
  public final RegularTextView errorTitle;

  private CommonNextPageBinding(@NonNull ViewAnimator rootView, @NonNull ViewAnimator animator,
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
  public static CommonNextPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonNextPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the ViewAnimator itself is returned; a non-null parent is needed when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.common_next_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonNextPageBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of the wrong type fails with ClassCastException
    // rather than with the missing-view error.
    ViewAnimator animator = (ViewAnimator) rootView;

    int id;
    missingId: {
      // Lookups run error_action then error_title. If both are missing, only error_action is
      // named, since the block exits at the first null.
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

      return new CommonNextPageBinding((ViewAnimator) rootView, animator, errorAction, errorTitle);
    }
    // Reached only through a break, when id holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
