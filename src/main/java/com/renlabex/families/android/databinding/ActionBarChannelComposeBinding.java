/*
 * Typed access to the channel-compose action bar. inflate() inflates the layout and hands it to
 * bind(). bind() locates back, forward, the forward progress view and title beneath a
 * ChannelComposeActionView root, throwing on the first absent child. The resulting object only
 * stores references and holds no state of its own.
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
import com.renlabex.families.android.view.messages.compose.ChannelComposeActionView;
import com.renlabex.families.android.view.text.MaterialIconTextView;
import com.renlabex.families.android.view.text.MediumTextView;

public final class ActionBarChannelComposeBinding implements ViewBinding {
  @NonNull
  private final ChannelComposeActionView rootView;

  @NonNull
  public final MaterialIconTextView back;

  @NonNull
  public final MediumTextView forward;

  /**
   * This is a separate view from forward, so each can be toggled without touching the other.
   */
  @NonNull
  public final IndeterminateProgressView forwardIndeterminate;

  @NonNull
  public final MediumTextView title;

  private ActionBarChannelComposeBinding(@NonNull ChannelComposeActionView rootView,
      @NonNull MaterialIconTextView back, @NonNull MediumTextView forward,
      @NonNull IndeterminateProgressView forwardIndeterminate, @NonNull MediumTextView title) {
    this.rootView = rootView;
    this.back = back;
    this.forward = forward;
    this.forwardIndeterminate = forwardIndeterminate;
    this.title = title;
  }

  /**
   * The return type is narrowed to ChannelComposeActionView, so callers need no cast.
   */
  @Override
  @NonNull
  public ChannelComposeActionView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarChannelComposeBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as passing a null parent and false. The returned root is not part of any
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarChannelComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for LayoutParams, with attachToRoot false. When attachToParent is
    // true, the manual addView that follows requires parent to be non-null.
    View root = inflater.inflate(R.layout.action_bar_channel_compose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarChannelComposeBinding bind(@NonNull View rootView) {
    // id stores the id being looked up, so it still holds the failing one after a break.
    int id;
    // Four lookups run in a fixed order. The first null skips the rest and the constructor, so a
    // partial binding is never built.
    missingId: {
      id = R.id.back;
      MaterialIconTextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.forward;
      MediumTextView forward = ViewBindings.findChildViewById(rootView, id);
      if (forward == null) {
        break missingId;
      }

      id = R.id.forward_indeterminate;
      IndeterminateProgressView forwardIndeterminate = ViewBindings.findChildViewById(rootView, id);
      if (forwardIndeterminate == null) {
        break missingId;
      }

      id = R.id.title;
      MediumTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This is reached only when all four children exist. The cast assumes the layout root's
      // class.
      return new ActionBarChannelComposeBinding((ChannelComposeActionView) rootView, back, forward,
          forwardIndeterminate, title);
    }
    // The message ends with the resource name, for example id/forward_indeterminate, when that
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
