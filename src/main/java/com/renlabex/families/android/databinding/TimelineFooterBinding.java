/*
 * Binds a footer layout whose root is a ViewAnimator. The root is exposed both by getRoot() and as
 * the public animator field. Its required children are an error action view and an error title
 * view. inflate builds the layout and calls bind, and bind can also take an existing view. bind
 * throws an exception naming the first required child it cannot find.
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

public final class TimelineFooterBinding implements ViewBinding {
  @NonNull
  private final ViewAnimator rootView;

  @NonNull
  public final ViewAnimator animator;

  @NonNull
  public final MediumTextView errorAction;

  @NonNull
  public final RegularTextView errorTitle;

  private TimelineFooterBinding(@NonNull ViewAnimator rootView,
      @NonNull ViewAnimator animator, @NonNull MediumTextView errorAction,
      @NonNull RegularTextView errorTitle) {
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
  public static TimelineFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimelineFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation; the addView below does the
    // attaching when requested, so it needs a non-null parent.
    View root = inflater.inflate(R.layout.timeline_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimelineFooterBinding bind(@NonNull View rootView) {
    // The animator is the root itself, so a root of any other type fails here with
    // ClassCastException before the children are checked.
    ViewAnimator animator = (ViewAnimator) rootView;

    int id;
    // id is set before each lookup so that breaking out leaves the failing id available for the
    // error message.
    missingId: {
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

      return new TimelineFooterBinding((ViewAnimator) rootView, animator, errorAction, errorTitle);
    }
    // Example: if error_action is found but error_title is not, id is R.id.error_title, and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
