/*
 * Binds the routines_index_header layout, a RoutinesIndexSectionHeaderView root with an icon
 * ImageView and a MediumTextView label. bind finds icon and then label by id and casts the root
 * into routineHeader. It returns a binding that holds the root as both rootView and routineHeader.
 * The first missing child ends in an exception naming its id.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.routines.RoutinesIndexSectionHeaderView;
import com.renlabex.families.android.view.text.MediumTextView;

public final class RoutinesIndexHeaderBinding implements ViewBinding {
  @NonNull
  private final RoutinesIndexSectionHeaderView rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final MediumTextView label;

  @NonNull
  public final RoutinesIndexSectionHeaderView routineHeader;

  private RoutinesIndexHeaderBinding(@NonNull RoutinesIndexSectionHeaderView rootView,
      @NonNull ImageView icon, @NonNull MediumTextView label,
      @NonNull RoutinesIndexSectionHeaderView routineHeader) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
    this.routineHeader = routineHeader;
  }

  @Override
  @NonNull
  public RoutinesIndexSectionHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static RoutinesIndexHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoutinesIndexHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches to the parent itself; addView below does, so a null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.routines_index_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoutinesIndexHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      // The implicit cast on this assignment throws ClassCastException if the view under
      // R.id.label is not a MediumTextView.
      MediumTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so a root of the wrong type surfaces only once
      // icon and label are found.
      RoutinesIndexSectionHeaderView routineHeader = (RoutinesIndexSectionHeaderView) rootView;

      return new RoutinesIndexHeaderBinding((RoutinesIndexSectionHeaderView) rootView, icon, label,
          routineHeader);
    }
    // Reached only via a break, when id is R.id.icon or R.id.label depending on which lookup
    // returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
