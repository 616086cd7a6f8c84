/*
 * Connects the action_bar_invite layout to an InviteActionView root and its back child. inflate
 * builds the tree and, if asked, adds it to a parent before passing it to bind. bind finds back by
 * id and casts the root; a missing child or a root of the wrong type throws instead of returning a
 * partly filled binding.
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
import com.renlabex.families.android.view.invite.InviteActionView;
import com.renlabex.families.android.view.text.MaterialIconTextView;

public final class ActionBarInviteBinding implements ViewBinding {
  @NonNull
  private final InviteActionView rootView;

  @NonNull
  public final MaterialIconTextView back;

  private ActionBarInviteBinding(@NonNull InviteActionView rootView,
      @NonNull MaterialIconTextView back) {
    this.rootView = rootView;
    this.back = back;
  }

  @Override
  @NonNull
  public InviteActionView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here, so parent only lends layout params. The explicit addView below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.action_bar_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarInviteBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, so a failed lookup can name it.
    int id;
    missingId: {
      id = R.id.back;
      // back is searched for among the root's descendants. A null result sends control past the
      // constructor to the error message.
      MaterialIconTextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // The cast requires the root to be an InviteActionView, or it throws ClassCastException.
      return new ActionBarInviteBinding((InviteActionView) rootView, back);
    }
    // id still holds R.id.back here, since it is the only lookup. Its resource name goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
