/*
 * Binds the teach_me_error layout: a LinearLayout root holding an action MediumTextView, a
 * description RegularTextView and a BoldTextView title. Both inflate overloads create the tree
 * detached and call bind. bind resolves the three children in turn and throws if any is absent.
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
import com.renlabex.families.android.view.text.MediumTextView;
import com.renlabex.families.android.view.text.RegularTextView;

public final class TeachMeErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediumTextView action;

  @NonNull
  public final RegularTextView description;

  @NonNull
  public final BoldTextView title;

  private TeachMeErrorBinding(@NonNull LinearLayout rootView, @NonNull MediumTextView action,
      @NonNull RegularTextView description, @NonNull BoldTextView title) {
    this.rootView = rootView;
    this.action = action;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeachMeErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeachMeErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the LinearLayout root itself. Attaching is
    // done by addView, and only when asked.
    View root = inflater.inflate(R.layout.teach_me_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeachMeErrorBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the error path after the labeled block reports the
    // view whose lookup returned null.
    int id;
    missingId: {
      // Checked in the order action, description, title. The first missing one ends the search,
      // and later ones are not examined.
      id = R.id.action;
      MediumTextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.description;
      RegularTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.title;
      BoldTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here.
      return new TeachMeErrorBinding((LinearLayout) rootView, action, description, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
