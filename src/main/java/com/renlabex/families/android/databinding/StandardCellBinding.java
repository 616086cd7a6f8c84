/*
 * Binds the standard_cell layout: a StandardCell root with an accessory FrameLayout, a
 * VeilableImageView icon, an inner ConstraintLayout and two RegularTextView lines. bind resolves
 * the five children in a fixed order, then casts the root and builds an immutable holder, and
 * either inflate overload funnels into it. The holder keeps references into the inflated tree and
 * creates no views of its own.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.ui.cell.StandardCell;
import com.renlabex.families.android.ui.skeleton.VeilableImageView;
import com.renlabex.families.android.view.text.RegularTextView;

public final class StandardCellBinding implements ViewBinding {
  @NonNull
  private final StandardCell rootView;

  @NonNull
  public final FrameLayout accessoryContainer;

  @NonNull
  public final VeilableImageView icon;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final RegularTextView subtitle;

  @NonNull
  public final RegularTextView title;

  private StandardCellBinding(@NonNull StandardCell rootView,
      @NonNull FrameLayout accessoryContainer, @NonNull VeilableImageView icon,
      @NonNull ConstraintLayout layout, @NonNull RegularTextView subtitle,
      @NonNull RegularTextView title) {
    this.rootView = rootView;
    this.accessoryContainer = accessoryContainer;
    this.icon = icon;
    this.layout = layout;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public StandardCell getRoot() {
    return rootView;
  }

  @NonNull
  public static StandardCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandardCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; with attachToParent true, the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.standard_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StandardCellBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one jumps to the error below.
    int id;
    // Lookups run accessory_container, icon, layout, subtitle, title, and the first null ends the
    // block. For example, with both icon and title absent, id still holds R.id.icon at the break,
    // so the message names a resource ending in id/icon and title is never searched.
    missingId: {
      id = R.id.accessory_container;
      FrameLayout accessoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (accessoryContainer == null) {
        break missingId;
      }

      id = R.id.icon;
      VeilableImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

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
      RegularTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast to StandardCell is the last check.
      return new StandardCellBinding((StandardCell) rootView, accessoryContainer, icon, layout,
          subtitle, title);
    }
    // getResourceName turns the numeric id into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
