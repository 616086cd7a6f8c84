/*
 * Binds the channel_select_recipients_error layout, whose root is a
 * ChannelSelectRecipientsErrorView exposed both through getRoot and as the error field. bind
 * searches for action, description and title in that order and casts the root between the second
 * and third lookups. It throws NullPointerException naming the first child it cannot find. inflate
 * always ends by handing the new tree to bind.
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
import com.renlabex.families.android.view.messages.select.ChannelSelectRecipientsErrorView;
import com.renlabex.families.android.view.text.BoldTextView;
import com.renlabex.families.android.view.text.MediumTextView;
import com.renlabex.families.android.view.text.RegularTextView;

public final class ChannelSelectRecipientsErrorBinding implements ViewBinding {
  @NonNull
  private final ChannelSelectRecipientsErrorView rootView;

  @NonNull
  public final MediumTextView action;

  @NonNull
  public final RegularTextView description;

  @NonNull
  public final ChannelSelectRecipientsErrorView error;

  @NonNull
  public final BoldTextView title;

  private ChannelSelectRecipientsErrorBinding(@NonNull ChannelSelectRecipientsErrorView rootView,
      @NonNull MediumTextView action, @NonNull RegularTextView description,
      @NonNull ChannelSelectRecipientsErrorView error, @NonNull BoldTextView title) {
    this.rootView = rootView;
    this.action = action;
    this.description = description;
    this.error = error;
    this.title = title;
  }

  @Override
  @NonNull
  public ChannelSelectRecipientsErrorView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelSelectRecipientsErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelSelectRecipientsErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. attachToParent is honoured afterwards with addView, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.channel_select_recipients_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelSelectRecipientsErrorBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.action;
      MediumTextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.description;
      RegularTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The cast sits between lookups. A root of the wrong type that has action and description
      // throws ClassCastException here, while one missing description throws the missing-view
      // error first.
      ChannelSelectRecipientsErrorView error = (ChannelSelectRecipientsErrorView) rootView;

      id = R.id.title;
      BoldTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ChannelSelectRecipientsErrorBinding((ChannelSelectRecipientsErrorView) rootView,
          action, description, error, title);
    }
    // Example: if action and description are present but title is missing, id was last set to
    // R.id.title, so that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
