/*
 * Binds the refresh_error_cell layout, whose root is a RefreshErrorCell holding action, subtitle
 * and title text views. bind checks the three children in a fixed order and reuses the root cast
 * as the error field. It either returns a binding that holds the root twice or throws naming the
 * first missing id. Both inflate overloads funnel into bind after optionally adding the root to a
 * parent.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.ui.state.RefreshErrorCell;
import com.renlabex.families.android.view.text.BoldTextView;
import com.renlabex.families.android.view.text.MediumTextView;
import com.renlabex.families.android.view.text.RegularTextView;

public final class RefreshErrorCellBinding implements ViewBinding {
  @NonNull
  private final RefreshErrorCell rootView;

  @NonNull
  public final MediumTextView action;

  @NonNull
  public final RefreshErrorCell error;

  @NonNull
  public final RegularTextView subtitle;

  @NonNull
  public final BoldTextView title;

  private RefreshErrorCellBinding(@NonNull RefreshErrorCell rootView,
      @NonNull MediumTextView action, @NonNull RefreshErrorCell error,
      @NonNull RegularTextView subtitle, @NonNull BoldTextView title) {
    this.rootView = rootView;
    this.action = action;
    this.error = error;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RefreshErrorCell getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshErrorCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshErrorCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here. A true attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.refresh_error_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshErrorCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id first, so the single throw after the block reports whichever view was
      // missing. If action and subtitle exist but title does not, the message names R.id.title.
      id = R.id.action;
      MediumTextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      // This cast sits between the action and subtitle lookups, so a wrong root type throws
      // ClassCastException only once action has been found.
      RefreshErrorCell error = (RefreshErrorCell) rootView;

      id = R.id.subtitle;
      RegularTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      BoldTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RefreshErrorCellBinding((RefreshErrorCell) rootView, action, error, subtitle,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
