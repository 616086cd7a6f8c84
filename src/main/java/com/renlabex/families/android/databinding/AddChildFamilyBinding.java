/*
 * Inflates or binds the add_child_family layout, a FrameLayout root with seven required children.
 * These are the admin and timeline_access checkboxes, each with a LinearLayout container, plus an
 * icon and title and subtitle texts. bind fetches them in alphabetical id order and builds the
 * binding only when all are found. Otherwise it throws NullPointerException naming the first
 * missing id.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.text.RegularTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class AddChildFamilyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox admin;

  @NonNull
  public final LinearLayout adminContainer;

  @NonNull
  public final CircleImageView icon;

  @NonNull
  public final RegularTextView subtitle;

  /**
   * Like admin this is a CheckBox, so only their ids tell the two apart in bind.
   */
  @NonNull
  public final CheckBox timelineAccess;

  @NonNull
  public final LinearLayout timelineAccessContainer;

  @NonNull
  public final RegularTextView title;

  private AddChildFamilyBinding(@NonNull FrameLayout rootView, @NonNull CheckBox admin,
      @NonNull LinearLayout adminContainer, @NonNull CircleImageView icon,
      @NonNull RegularTextView subtitle, @NonNull CheckBox timelineAccess,
      @NonNull LinearLayout timelineAccessContainer, @NonNull RegularTextView title) {
    this.rootView = rootView;
    this.admin = admin;
    this.adminContainer = adminContainer;
    this.icon = icon;
    this.subtitle = subtitle;
    this.timelineAccess = timelineAccess;
    this.timelineAccessContainer = timelineAccessContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddChildFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddChildFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_child_family, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddChildFamilyBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.admin;
      // Each lookup takes the local's type as its generic target. A view with the right id but the
      // wrong class throws ClassCastException on assignment rather than taking the missing-id
      // path.
      CheckBox admin = ViewBindings.findChildViewById(rootView, id);
      if (admin == null) {
        break missingId;
      }

      id = R.id.admin_container;
      LinearLayout adminContainer = ViewBindings.findChildViewById(rootView, id);
      if (adminContainer == null) {
        break missingId;
      }

      id = R.id.icon;
      CircleImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.subtitle;
      RegularTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.timeline_access;
      CheckBox timelineAccess = ViewBindings.findChildViewById(rootView, id);
      if (timelineAccess == null) {
        break missingId;
      }

      id = R.id.timeline_access_container;
      LinearLayout timelineAccessContainer = ViewBindings.findChildViewById(rootView, id);
      if (timelineAccessContainer == null) {
        break missingId;
      }

      // title is checked last, so if only title is absent, six lookups succeed and the exception
      // still names title.
      id = R.id.title;
      RegularTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the lookup order.
      // Swapping two values of the same type, such as admin and timelineAccess, would compile but
      // bind the wrong checkbox.
      return new AddChildFamilyBinding((FrameLayout) rootView, admin, adminContainer, icon,
          subtitle, timelineAccess, timelineAccessContainer, title);
    }
    // id always holds the value set just before the failing lookup, so the message names exactly
    // one id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
