/*
 * Binds one channel row whose root is a custom ChannelView holding an avatar information view, an
 * icon, and title, subtitle and date texts. inflate parses the channels_channel layout and passes
 * the root to bind, which checks five children in a fixed order and stops at the first absent one.
 * The root is exposed twice, through getRoot and as the channel field, so callers can reach the
 * ChannelView either way.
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
import com.renlabex.families.android.ui.AvatarInformationView;
import com.renlabex.families.android.view.messages.channels.ChannelView;
import com.renlabex.families.android.view.text.RegularTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ChannelsChannelBinding implements ViewBinding {
  @NonNull
  private final ChannelView rootView;

  @NonNull
  public final AvatarInformationView avatarInformationView;

  /**
   * Same object as rootView; it is set from the root by a cast, not found among the children.
   */
  @NonNull
  public final ChannelView channel;

  @NonNull
  public final RegularTextView date;

  @NonNull
  public final CircleImageView icon;

  @NonNull
  public final RegularTextView subtitle;

  @NonNull
  public final RegularTextView title;

  private ChannelsChannelBinding(@NonNull ChannelView rootView,
      @NonNull AvatarInformationView avatarInformationView, @NonNull ChannelView channel,
      @NonNull RegularTextView date, @NonNull CircleImageView icon,
      @NonNull RegularTextView subtitle, @NonNull RegularTextView title) {
    this.rootView = rootView;
    this.avatarInformationView = avatarInformationView;
    this.channel = channel;
    this.date = date;
    this.icon = icon;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ChannelView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelsChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelsChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.channels_channel, parent, false);
    if (attachToParent) {
      // Only valid with a non-null parent; the row is added after inflation so that the returned
      // view is the row, not the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelsChannelBinding bind(@NonNull View rootView) {
    // The first missing child breaks out of the block and is reported by its id.
    int id;
    missingId: {
      id = R.id.avatar_information_view;
      AvatarInformationView avatarInformationView = ViewBindings.findChildViewById(rootView, id);
      if (avatarInformationView == null) {
        break missingId;
      }

      // The root is taken by a cast because findChildViewById searches only below the root; a root
      // that is not a ChannelView fails here with ClassCastException before the later lookups run.
      ChannelView channel = (ChannelView) rootView;

      id = R.id.date;
      RegularTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // Lookups run in the order avatar, date, icon, subtitle, title. For example, with avatar and
      // date present but no icon, id ends as R.id.icon and that name goes into the exception.
      id = R.id.icon;
      CircleImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.subtitle;
      RegularTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      RegularTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ChannelsChannelBinding((ChannelView) rootView, avatarInformationView, channel,
          date, icon, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
