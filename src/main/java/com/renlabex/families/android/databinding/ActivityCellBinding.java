/*
 * Binds the activity_cell layout, whose root is an ActivityCell holding an avatar information
 * view, a constraint layout with a barrier, an icon, and date, subtitle and title text views. bind
 * resolves all seven by id in field order and builds the binding only when every one is found.
 * inflate is a thin front for it that creates the tree first. getRoot returns the ActivityCell, so
 * callers reach its own methods without a cast.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.ui.AvatarInformationView;
import com.renlabex.families.android.ui.activity.ActivityCell;
import com.renlabex.families.android.ui.skeleton.VeilableImageView;
import com.renlabex.families.android.view.text.RegularTextView;

public final class ActivityCellBinding implements ViewBinding {
  @NonNull
  private final ActivityCell rootView;

  @NonNull
  public final AvatarInformationView avatarInformationView;

  /**
   * A Barrier is a ConstraintLayout helper rather than a visible widget. It is still a required
   * child, so removing it from the layout makes every bind fail.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final RegularTextView date;

  @NonNull
  public final VeilableImageView icon;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final RegularTextView subtitle;

  @NonNull
  public final RegularTextView title;

  private ActivityCellBinding(@NonNull ActivityCell rootView,
      @NonNull AvatarInformationView avatarInformationView, @NonNull Barrier barrier,
      @NonNull RegularTextView date, @NonNull VeilableImageView icon,
      @NonNull ConstraintLayout layout, @NonNull RegularTextView subtitle,
      @NonNull RegularTextView title) {
    this.rootView = rootView;
    this.avatarInformationView = avatarInformationView;
    this.barrier = barrier;
    this.date = date;
    this.icon = icon;
    this.layout = layout;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ActivityCell getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar_information_view;
      AvatarInformationView avatarInformationView = ViewBindings.findChildViewById(rootView, id);
      if (avatarInformationView == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.date;
      RegularTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.icon;
      // findChildViewById is generic, so this assignment casts the found view. A child with this
      // id but a different class throws ClassCastException here instead of breaking to the
      // missing-id path.
      VeilableImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.layout;
      // Named layout but resolved like any other child: this is the child with id layout, not the
      // root, which is the ActivityCell itself.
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

      // The order of these eight arguments must match the private constructor. date, subtitle and
      // title share RegularTextView, so a swap among them would still compile.
      return new ActivityCellBinding((ActivityCell) rootView, avatarInformationView, barrier, date,
          icon, layout, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
