/*
 * Binds the standard cell layout, whose root is a StandardCell containing title and subtitle
 * RegularTextViews. Both inflate overloads produce a root for bind to check: subtitle is resolved
 * first and title second. A missing one ends in an exception that names its id, and the root is
 * cast to StandardCell only once both children are found.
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
import com.renlabex.families.android.view.common.StandardCell;
import com.renlabex.families.android.view.text.RegularTextView;

public final class CommonCellBinding implements ViewBinding {
  @NonNull
  private final StandardCell rootView;

  @NonNull
  public final RegularTextView subtitle;

  @NonNull
  public final RegularTextView title;

  private CommonCellBinding(@NonNull StandardCell rootView, @NonNull RegularTextView subtitle,
      @NonNull RegularTextView title) {
    this.rootView = rootView;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public StandardCell getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached cell and gives it no parent layout params; whatever container later
    // adopts it supplies those.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonCellBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run subtitle then title, so if both are absent the error names subtitle.
    missingId: {
      id = R.id.subtitle;
      RegularTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      RegularTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CommonCellBinding((StandardCell) rootView, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
