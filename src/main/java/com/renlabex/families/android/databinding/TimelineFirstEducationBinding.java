/*
 * Binds a layout whose root is a GreedyLinearLayout containing one required child, the action text
 * view. The inflate overloads inflate the layout and delegate to bind, which can also be called on
 * a view inflated elsewhere. If the action view is missing, bind throws an exception naming its id
 * instead of returning a binding.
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
import com.renlabex.families.android.view.GreedyLinearLayout;
import com.renlabex.families.android.view.text.MediumTextView;

public final class TimelineFirstEducationBinding implements ViewBinding {
  @NonNull
  private final GreedyLinearLayout rootView;

  @NonNull
  public final MediumTextView action;

  private TimelineFirstEducationBinding(@NonNull GreedyLinearLayout rootView,
      @NonNull MediumTextView action) {
    this.rootView = rootView;
    this.action = action;
  }

  @Override
  @NonNull
  public GreedyLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelineFirstEducationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimelineFirstEducationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the parent's layout parameters;
    // attachToParent adds the view afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.timeline_first_education, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimelineFirstEducationBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break here always means R.id.action was not found below the root.
    missingId: {
      id = R.id.action;
      MediumTextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the top view is not a GreedyLinearLayout.
      return new TimelineFirstEducationBinding((GreedyLinearLayout) rootView, action);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
