/*
 * Binds the action_bar_invite_someone layout, whose root is an InviteSomeoneActionView, to four
 * required children: back, send, send_indeterminate and title. inflate builds the tree, optionally
 * adds it to a parent, and hands it to bind. bind looks up the children one by one in a fixed
 * order and stops at the first that is absent, throwing with that view's id. The fields are final
 * and set only once all four lookups have succeeded.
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
import com.renlabex.families.android.view.IndeterminateProgressView;
import com.renlabex.families.android.view.invite.someone.InviteSomeoneActionView;
import com.renlabex.families.android.view.text.MaterialIconTextView;
import com.renlabex.families.android.view.text.MediumTextView;

public final class ActionBarInviteSomeoneBinding implements ViewBinding {
  @NonNull
  private final InviteSomeoneActionView rootView;

  @NonNull
  public final MaterialIconTextView back;

  @NonNull
  public final MediumTextView send;

  @NonNull
  public final IndeterminateProgressView sendIndeterminate;

  @NonNull
  public final MediumTextView title;

  private ActionBarInviteSomeoneBinding(@NonNull InviteSomeoneActionView rootView,
      @NonNull MaterialIconTextView back, @NonNull MediumTextView send,
      @NonNull IndeterminateProgressView sendIndeterminate, @NonNull MediumTextView title) {
    this.rootView = rootView;
    this.back = back;
    this.send = send;
    this.sendIndeterminate = sendIndeterminate;
    this.title = title;
  }

  @Override
  @NonNull
  public InviteSomeoneActionView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarInviteSomeoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarInviteSomeoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, parent only provides layout params. When attachToParent is true,
    // the addView call below requires parent to be non-null.
    View root = inflater.inflate(R.layout.action_bar_invite_someone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarInviteSomeoneBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, so a failed lookup can name it.
    int id;
    // The lookups run in the order back, send, send_indeterminate, title. If send and title are
    // both missing, id is left at R.id.send when the break happens, so the message names send and
    // never reaches title.
    missingId: {
      id = R.id.back;
      MaterialIconTextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.send;
      MediumTextView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      // send_indeterminate must resolve to an IndeterminateProgressView. findChildViewById returns
      // it through a generic type, so a view of another type under this id fails only where it is
      // assigned.
      id = R.id.send_indeterminate;
      IndeterminateProgressView sendIndeterminate = ViewBindings.findChildViewById(rootView, id);
      if (sendIndeterminate == null) {
        break missingId;
      }

      id = R.id.title;
      MediumTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Both the root cast to InviteSomeoneActionView and the four found views are needed here. A
      // root of another type throws ClassCastException.
      return new ActionBarInviteSomeoneBinding((InviteSomeoneActionView) rootView, back, send,
          sendIndeterminate, title);
    }
    // This line runs only after a break, and id holds the first missing view's id. Its resource
    // name is added to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
