/*
 * Binds the action_bar_invite_contacts layout: the root must be an InviteContactsActionView with a
 * back child. inflate creates the views, optionally adds them to a parent, and calls bind. bind
 * looks up back by id and either returns a binding whose fields are all set or throws a
 * NullPointerException naming the missing id.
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
import com.renlabex.families.android.view.invite.contacts.InviteContactsActionView;
import com.renlabex.families.android.view.text.MaterialIconTextView;

public final class ActionBarInviteContactsBinding implements ViewBinding {
  @NonNull
  private final InviteContactsActionView rootView;

  @NonNull
  public final MaterialIconTextView back;

  private ActionBarInviteContactsBinding(@NonNull InviteContactsActionView rootView,
      @NonNull MaterialIconTextView back) {
    this.rootView = rootView;
    this.back = back;
  }

  @Override
  @NonNull
  public InviteContactsActionView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarInviteContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarInviteContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params. Only
    // the addView call below attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.action_bar_invite_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarInviteContactsBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, so a failed lookup can name it.
    int id;
    missingId: {
      id = R.id.back;
      MaterialIconTextView back = ViewBindings.findChildViewById(rootView, id);
      // A null back ends the block early, so no binding with a null field can be built.
      if (back == null) {
        break missingId;
      }

      // A root of any type other than InviteContactsActionView throws ClassCastException at this
      // cast.
      return new ActionBarInviteContactsBinding((InviteContactsActionView) rootView, back);
    }
    // getResourceName maps the id left in id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
