/*
 * Wraps the centre_show_profile_cell layout, whose root is a CentreShowProfileCell holding an
 * icon, a ConstraintLayout with id layout and a title. inflate builds the tree and bind looks up
 * those three children, storing them only if all are found, and otherwise throws with the name of
 * the first missing id.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.ui.centre.show.CentreShowProfileCell;
import com.renlabex.families.android.view.text.MediumTextView;

public final class CentreShowProfileCellBinding implements ViewBinding {
  @NonNull
  private final CentreShowProfileCell rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final MediumTextView title;

  private CentreShowProfileCellBinding(@NonNull CentreShowProfileCell rootView,
      @NonNull ImageView icon, @NonNull ConstraintLayout layout, @NonNull MediumTextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.layout = layout;
    this.title = title;
  }

  @Override
  @NonNull
  public CentreShowProfileCell getRoot() {
    return rootView;
  }

  @NonNull
  public static CentreShowProfileCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CentreShowProfileCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false means a given parent only supplies layout params; addView below attaches it on
    // request and needs a non-null parent then.
    View root = inflater.inflate(R.layout.centre_show_profile_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CentreShowProfileCellBinding bind(@NonNull View rootView) {
    int id;
    // The order icon, layout, title decides which id is reported when more than one is missing,
    // since id is set before each lookup and a break leaves it unchanged.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.title;
      MediumTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast comes after the lookups, so a wrong root type surfaces as ClassCastException
      // only when every child exists.
      return new CentreShowProfileCellBinding((CentreShowProfileCell) rootView, icon, layout,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
