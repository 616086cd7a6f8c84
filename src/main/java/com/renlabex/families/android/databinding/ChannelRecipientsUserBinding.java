/*
 * Binds the channel_recipients_user layout, a FrameLayout root with three required children: icon,
 * subtitle and title. inflate creates the tree and hands it to bind, which finds each child in
 * that order. bind stops at the first missing child and throws NullPointerException with that
 * view's resource name. The root is cast only once all three have been found.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.text.RegularTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ChannelRecipientsUserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageView icon;

  @NonNull
  public final RegularTextView subtitle;

  @NonNull
  public final RegularTextView title;

  private ChannelRecipientsUserBinding(@NonNull FrameLayout rootView,
      @NonNull CircleImageView icon, @NonNull RegularTextView subtitle,
      @NonNull RegularTextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelRecipientsUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelRecipientsUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled after inflation with addView rather than by the inflater, so
    // parent must be non-null when it is true.
    View root = inflater.inflate(R.layout.channel_recipients_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelRecipientsUserBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a missing one can be reported by name.
    int id;
    missingId: {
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
      // subtitle and title share the RegularTextView type, so only their ids keep them apart;
      // swapping the two ids in the layout would not be caught here.
      RegularTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ChannelRecipientsUserBinding((FrameLayout) rootView, icon, subtitle, title);
    }
    // Example: with icon present but subtitle missing, id is R.id.subtitle when the block is left,
    // and title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
