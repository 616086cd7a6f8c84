/*
 * Binds the channel_select_recipients_user layout, whose root is a ChannelSelectRecipientsUserView
 * that is also exposed as the user field. bind looks up five required children in a fixed order
 * (checkbox, icon, subtitle, title and title_container) and throws NullPointerException naming the
 * first missing one. The root is cast only after all five are found, so a wrong root type surfaces
 * as ClassCastException. inflate always passes the freshly built tree to bind.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.messages.select.ChannelSelectRecipientsUserView;
import com.renlabex.families.android.view.text.RegularTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ChannelSelectRecipientsUserBinding implements ViewBinding {
  @NonNull
  private final ChannelSelectRecipientsUserView rootView;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final CircleImageView icon;

  @NonNull
  public final RegularTextView subtitle;

  @NonNull
  public final RegularTextView title;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final ChannelSelectRecipientsUserView user;

  private ChannelSelectRecipientsUserBinding(@NonNull ChannelSelectRecipientsUserView rootView,
      @NonNull AppCompatCheckBox checkbox, @NonNull CircleImageView icon,
      @NonNull RegularTextView subtitle, @NonNull RegularTextView title,
      @NonNull LinearLayout titleContainer, @NonNull ChannelSelectRecipientsUserView user) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.icon = icon;
    this.subtitle = subtitle;
    this.title = title;
    this.titleContainer = titleContainer;
    this.user = user;
  }

  @Override
  @NonNull
  public ChannelSelectRecipientsUserView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelSelectRecipientsUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelSelectRecipientsUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout params without adding the
    // view. The addView below does the adding, and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.channel_select_recipients_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelSelectRecipientsUserBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.checkbox;
      AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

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
      // title and subtitle share a type and are told apart only by id.
      RegularTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_container;
      // Each lookup searches from the root, so this code does not depend on whether title and
      // subtitle sit inside title_container.
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // user and rootView are the same object. The cast comes last, after every child lookup has
      // succeeded.
      ChannelSelectRecipientsUserView user = (ChannelSelectRecipientsUserView) rootView;

      return new ChannelSelectRecipientsUserBinding((ChannelSelectRecipientsUserView) rootView,
          checkbox, icon, subtitle, title, titleContainer, user);
    }
    // Example: if checkbox and icon are found but subtitle is missing, id holds R.id.subtitle and
    // the last two lookups and the cast never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
