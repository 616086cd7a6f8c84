/*
 * Wraps the settings_invite_family layout, a FrameLayout root containing one MediumTextView
 * exposed as invite. Both inflate overloads end in bind. bind returns the binding when the invite
 * view is found, and otherwise throws a NullPointerException naming that id.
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

public final class SettingsInviteFamilyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MediumTextView invite;

  private SettingsInviteFamilyBinding(@NonNull FrameLayout rootView,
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
  public static SettingsInviteFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsInviteFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; whether to add the root is decided afterwards.
    View root = inflater.inflate(R.layout.settings_invite_family, parent, false);
    // Passing true requires a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsInviteFamilyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // As the sole required child, a break here always reports R.id.invite.
      id = R.id.invite;
      MediumTextView invite = ViewBindings.findChildViewById(rootView, id);
      if (invite == null) {
        break missingId;
      }

      // Requires the root to be a FrameLayout, or the cast throws ClassCastException.
      return new SettingsInviteFamilyBinding((FrameLayout) rootView, invite);
    }
    // Resolves the numeric id into its resource name so the error identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
