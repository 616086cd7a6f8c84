/*
 * A view binding for the channel-settings action bar, which has two children, back and title,
 * under a ChannelSettingsActionView root. inflate() builds the layout and defers to bind(). bind()
 * performs both lookups and throws if either is missing.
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
import com.renlabex.families.android.view.messages.channel.settings.ChannelSettingsActionView;
import com.renlabex.families.android.view.text.MaterialIconTextView;
import com.renlabex.families.android.view.text.MediumTextView;

public final class ActionBarChannelSettingsBinding implements ViewBinding {
  @NonNull
  private final ChannelSettingsActionView rootView;

  @NonNull
  public final MaterialIconTextView back;

  @NonNull
  public final MediumTextView title;

  private ActionBarChannelSettingsBinding(@NonNull ChannelSettingsActionView rootView,
      @NonNull MaterialIconTextView back, @NonNull MediumTextView title) {
    this.rootView = rootView;
    this.back = back;
    this.title = title;
  }

  @Override
  @NonNull
  public ChannelSettingsActionView getRoot() {
    // Returns the concrete action-view type, so callers avoid a cast.
    return rootView;
  }

  @NonNull
  public static ActionBarChannelSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // This uses a null parent and no attach, so the caller decides where the view goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarChannelSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout's own root is returned. The manual addView below then
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.action_bar_channel_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarChannelSettingsBinding bind(@NonNull View rootView) {
    // id holds the id of the last lookup attempted, so the error can name the missing child.
    int id;
    // If back is absent, the block is left at once and title is not looked up. The error then
    // names back.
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

      // The root must be a ChannelSettingsActionView for this cast to succeed.
      return new ActionBarChannelSettingsBinding((ChannelSettingsActionView) rootView, back, title);
    }
    // getResourceName produces the package:id/entry name shown in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
