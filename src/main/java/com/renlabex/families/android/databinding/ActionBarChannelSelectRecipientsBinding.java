/*
 * Binds the channel select-recipients action bar. Its back, forward and title children become
 * typed fields of a ChannelSelectRecipientsActionView root. inflate() only produces the tree, and
 * bind() performs every lookup and check, so trees from either source go through the same
 * validation.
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
import com.renlabex.families.android.view.messages.select.ChannelSelectRecipientsActionView;
import com.renlabex.families.android.view.text.MaterialIconTextView;
import com.renlabex.families.android.view.text.MediumTextView;

public final class ActionBarChannelSelectRecipientsBinding implements ViewBinding {
  @NonNull
  private final ChannelSelectRecipientsActionView rootView;

  @NonNull
  public final MaterialIconTextView back;

  @NonNull
  public final MediumTextView forward;

  @NonNull
  public final MediumTextView title;

  private ActionBarChannelSelectRecipientsBinding(
      @NonNull ChannelSelectRecipientsActionView rootView, @NonNull MaterialIconTextView back,
      @NonNull MediumTextView forward, @NonNull MediumTextView title) {
    this.rootView = rootView;
    this.back = back;
    this.forward = forward;
    this.title = title;
  }

  /**
   * Overrides getRoot with the concrete action-view type rather than View.
   */
  @Override
  @NonNull
  public ChannelSelectRecipientsActionView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarChannelSelectRecipientsBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes a null parent and false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarChannelSelectRecipientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here. The explicit addView below runs only when
    // attachToParent is true, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.action_bar_channel_select_recipients, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarChannelSelectRecipientsBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so the error path names whichever child was not found.
    int id;
    // The checks run in the order back, forward, title. For example, a layout without forward
    // stops there, and the exception names forward, even if title is also absent.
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

      id = R.id.title;
      MediumTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root to be a ChannelSelectRecipientsActionView, and any other class
      // throws ClassCastException.
      return new ActionBarChannelSelectRecipientsBinding((ChannelSelectRecipientsActionView) rootView,
          back, forward, title);
    }
    // The integer id is converted to a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
