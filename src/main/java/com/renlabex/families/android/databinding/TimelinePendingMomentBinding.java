/*
 * Binds the timeline_pending_moment layout: a LinearLayout root holding a delete text, an error
 * container, and an error title and message. The inflate overloads build the root without
 * attaching it, optionally add it to a parent, then pass it to bind, which looks up the four
 * children in a fixed order and stops at the first absent one.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.text.BoldTextView;
import com.renlabex.families.android.view.text.RegularTextView;

public final class TimelinePendingMomentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RegularTextView delete;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final RegularTextView errorMessage;

  @NonNull
  public final BoldTextView errorTitle;

  private TimelinePendingMomentBinding(@NonNull LinearLayout rootView,
      @NonNull RegularTextView delete, @NonNull LinearLayout errorContainer,
      @NonNull RegularTextView errorMessage, @NonNull BoldTextView errorTitle) {
    this.rootView = rootView;
    this.delete = delete;
    this.errorContainer = errorContainer;
    this.errorMessage = errorMessage;
    this.errorTitle = errorTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelinePendingMomentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimelinePendingMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the parent supply layout params while
    // leaving the attach decision to the flag; parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.timeline_pending_moment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimelinePendingMomentBinding bind(@NonNull View rootView) {
    // The id of the first missing view is kept so it can be named in the error.
    int id;
    // Each lookup first stores its id in id, so a break leaves id at the view that was not found;
    // for example, if delete is found but error_container is not, the error names error_container.
    missingId: {
      id = R.id.delete;
      RegularTextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.error_container;
      LinearLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.error_message;
      RegularTextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.error_title;
      BoldTextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new TimelinePendingMomentBinding((LinearLayout) rootView, delete, errorContainer,
          errorMessage, errorTitle);
    }
    // getResourceName turns the numeric id into the package:type/entry resource name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
