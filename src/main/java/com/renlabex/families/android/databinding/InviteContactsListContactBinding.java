/*
 * Binds one contact row from R.layout.invite_contacts_list_contact: a LinearLayout root with a
 * CircleImageView, a MediumTextView invite, a title and a LightTextView for the user initial.
 * inflate makes a standalone root, optionally added to a parent, and passes it to bind. bind looks
 * up icon, invite, title and user_initial in that order and returns a binding holding all four, or
 * throws NullPointerException naming the first one absent.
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
import com.renlabex.families.android.view.text.LightTextView;
import com.renlabex.families.android.view.text.MediumTextView;
import com.renlabex.families.android.view.text.RegularTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class InviteContactsListContactBinding implements ViewBinding {
  /**
   * Cast to LinearLayout in bind once all lookups have passed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView icon;

  @NonNull
  public final MediumTextView invite;

  @NonNull
  public final RegularTextView title;

  @NonNull
  public final LightTextView userInitial;

  private InviteContactsListContactBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView icon, @NonNull MediumTextView invite,
      @NonNull RegularTextView title, @NonNull LightTextView userInitial) {
    this.rootView = rootView;
    this.icon = icon;
    this.invite = invite;
    this.title = title;
    this.userInitial = userInitial;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteContactsListContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null and false, so the row is created detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteContactsListContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params because attachToRoot is false.
    View root = inflater.inflate(R.layout.invite_contacts_list_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteContactsListContactBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      // icon is tried first, so a layout missing every child reports icon.
      id = R.id.icon;
      CircleImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.invite;
      MediumTextView invite = ViewBindings.findChildViewById(rootView, id);
      if (invite == null) {
        break missingId;
      }

      id = R.id.title;
      RegularTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.user_initial;
      LightTextView userInitial = ViewBindings.findChildViewById(rootView, id);
      if (userInitial == null) {
        break missingId;
      }

      // The LinearLayout cast happens only here, after every lookup has succeeded.
      return new InviteContactsListContactBinding((LinearLayout) rootView, icon, invite, title,
          userInitial);
    }
    // Resolved only on failure, since the resource name is needed just for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
