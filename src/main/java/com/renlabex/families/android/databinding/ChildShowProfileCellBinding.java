/*
 * Binds the child profile cell layout, whose root is a ChildShowProfileCell and whose descendants
 * include a ConstraintLayout, an icon, title and subtitle texts, and an edit text. inflate parses
 * the layout and passes its root to bind, which resolves the five descendants by id in the order
 * edit, icon, layout, subtitle, title, and throws on the first absent one. The root itself is
 * reached only through getRoot.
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
import com.renlabex.families.android.ui.child.show.ChildShowProfileCell;
import com.renlabex.families.android.view.text.MediumTextView;
import com.renlabex.families.android.view.text.RegularTextView;

public final class ChildShowProfileCellBinding implements ViewBinding {
  @NonNull
  private final ChildShowProfileCell rootView;

  @NonNull
  public final MediumTextView edit;

  @NonNull
  public final ImageView icon;

  /**
   * A descendant ConstraintLayout with id layout, distinct from the root cell view.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final RegularTextView subtitle;

  @NonNull
  public final MediumTextView title;

  private ChildShowProfileCellBinding(@NonNull ChildShowProfileCell rootView,
      @NonNull MediumTextView edit, @NonNull ImageView icon, @NonNull ConstraintLayout layout,
      @NonNull RegularTextView subtitle, @NonNull MediumTextView title) {
    this.rootView = rootView;
    this.edit = edit;
    this.icon = icon;
    this.layout = layout;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ChildShowProfileCell getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildShowProfileCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildShowProfileCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the inflater returns the cell root itself; parent only supplies
    // layout params, and attaching is done below when requested.
    View root = inflater.inflate(R.layout.child_show_profile_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildShowProfileCellBinding bind(@NonNull View rootView) {
    // The first missing child breaks out of the block and is reported by its id.
    int id;
    missingId: {
      id = R.id.edit;
      MediumTextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // For example, if edit and icon resolve but no layout is found, id is R.id.layout, and
      // subtitle and title are not searched.
      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.subtitle;
      RegularTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      MediumTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a ChildShowProfileCell fails here with ClassCastException, after all
      // five lookups have succeeded.
      return new ChildShowProfileCellBinding((ChildShowProfileCell) rootView, edit, icon, layout,
          subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
