/*
 * Binds R.layout.invite_child, a FrameLayout root holding a CircleImageView, a name text, two
 * CheckBoxes and three LinearLayouts. inflate builds a standalone root, optionally adds it to a
 * parent, and hands it to bind, which looks up all seven children in a fixed order. The object is
 * built only when every lookup succeeds and the root is a FrameLayout; otherwise bind throws
 * NullPointerException for the first missing id or ClassCastException for a wrong root.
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

public final class InviteChildBinding implements ViewBinding {
  /**
   * Set from the view bind received, cast to FrameLayout after the lookups.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox admin;

  @NonNull
  public final LinearLayout adminContainer;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CircleImageView image;

  @NonNull
  public final RegularTextView name;

  @NonNull
  public final CheckBox timelineAccess;

  @NonNull
  public final LinearLayout timelineAccessContainer;

  private InviteChildBinding(@NonNull FrameLayout rootView, @NonNull CheckBox admin,
      @NonNull LinearLayout adminContainer, @NonNull LinearLayout container,
      @NonNull CircleImageView image, @NonNull RegularTextView name,
      @NonNull CheckBox timelineAccess, @NonNull LinearLayout timelineAccessContainer) {
    this.rootView = rootView;
    this.admin = admin;
    this.adminContainer = adminContainer;
    this.container = container;
    this.image = image;
    this.name = name;
    this.timelineAccess = timelineAccess;
    this.timelineAccessContainer = timelineAccessContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root, not parent, is returned and bound.
    View root = inflater.inflate(R.layout.invite_child, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true; addView with no index appends the root after
      // parent's existing children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteChildBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups run in declared order and the first null ends the block, so later ids are not
      // checked.
      id = R.id.admin;
      CheckBox admin = ViewBindings.findChildViewById(rootView, id);
      if (admin == null) {
        break missingId;
      }

      id = R.id.admin_container;
      LinearLayout adminContainer = ViewBindings.findChildViewById(rootView, id);
      if (adminContainer == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.image;
      CircleImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      RegularTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.timeline_access;
      CheckBox timelineAccess = ViewBindings.findChildViewById(rootView, id);
      if (timelineAccess == null) {
        break missingId;
      }

      // The last lookup; reaching it means the six before it all succeeded.
      id = R.id.timeline_access_container;
      LinearLayout timelineAccessContainer = ViewBindings.findChildViewById(rootView, id);
      if (timelineAccessContainer == null) {
        break missingId;
      }

      // Reached only after seven successful lookups; the FrameLayout cast comes last.
      return new InviteChildBinding((FrameLayout) rootView, admin, adminContainer, container, image,
          name, timelineAccess, timelineAccessContainer);
    }
    // The message names the first missing view, e.g.
    // com.renlabex.families.android:id/timeline_access.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown from bind, so both inflate overloads propagate it to their caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
