/*
 * Connects the action_bar_user_lists layout to code: a caller inflates it or passes an existing
 * UserListsActionView to bind, which resolves the back icon and title and returns them as final
 * public fields. Because all fields are final and set once in the private constructor, a binding
 * keeps pointing at the views found at bind time.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.text.MaterialIconTextView;
import com.renlabex.families.android.view.text.MediumTextView;
import com.renlabex.families.android.view.user.UserListsActionView;

public final class ActionBarUserListsBinding implements ViewBinding {
  @NonNull
  private final UserListsActionView rootView;

  @NonNull
  public final MaterialIconTextView back;

  @NonNull
  public final MediumTextView title;

  private ActionBarUserListsBinding(@NonNull UserListsActionView rootView,
      @NonNull MaterialIconTextView back, @NonNull MediumTextView title) {
    this.rootView = rootView;
    this.back = back;
    this.title = title;
  }

  @Override
  @NonNull
  public UserListsActionView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarUserListsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the result is a detached view tree the caller
    // must add to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarUserListsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.action_bar_user_lists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarUserListsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit for every failed lookup: each break skips the return
    // and lands on the shared throw.
    missingId: {
      id = R.id.back;
      MaterialIconTextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.title;
      MediumTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActionBarUserListsBinding((UserListsActionView) rootView, back, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
