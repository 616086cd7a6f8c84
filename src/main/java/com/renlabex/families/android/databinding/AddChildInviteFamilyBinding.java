/*
 * Binds the add_child_invite_family layout, exposing its FrameLayout root and the single invite
 * text view. The inflate overloads build the view tree and pass the root to bind. bind searches
 * for the invite view by id and throws a NullPointerException naming that id when it is absent.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.text.MediumTextView;

public final class AddChildInviteFamilyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MediumTextView invite;

  private AddChildInviteFamilyBinding(@NonNull FrameLayout rootView,
      @NonNull MediumTextView invite) {
    this.rootView = rootView;
    this.invite = invite;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddChildInviteFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root comes back detached, and the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddChildInviteFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_child_invite_family, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddChildInviteFamilyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.invite;
      MediumTextView invite = ViewBindings.findChildViewById(rootView, id);
      if (invite == null) {
        break missingId;
      }

      return new AddChildInviteFamilyBinding((FrameLayout) rootView, invite);
    }
    // getResourceName turns the numeric id into its full resource name for the message; it is
    // reached only when the lookup above failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
