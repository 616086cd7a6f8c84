/*
 * A view binding for the channel action bar. It exposes the back icon, a ChannelMenuButton and the
 * title as typed fields of a ChannelActionView root. inflate() creates the tree and bind()
 * resolves the children in order. The first child that is absent aborts binding with an exception.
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
import com.renlabex.families.android.view.messages.channel.ChannelActionView;
import com.renlabex.families.android.view.messages.channel.ChannelMenuButton;
import com.renlabex.families.android.view.text.MaterialIconTextView;
import com.renlabex.families.android.view.text.MediumTextView;

public final class ActionBarChannelBinding implements ViewBinding {
  @NonNull
  private final ChannelActionView rootView;

  @NonNull
  public final MaterialIconTextView back;

  /**
   * Unlike the text-only action bars, this slot is typed as ChannelMenuButton, so bind() returns
   * that subclass directly.
   */
  @NonNull
  public final ChannelMenuButton menu;

  @NonNull
  public final MediumTextView title;

  private ActionBarChannelBinding(@NonNull ChannelActionView rootView,
      @NonNull MaterialIconTextView back, @NonNull ChannelMenuButton menu,
      @NonNull MediumTextView title) {
    this.rootView = rootView;
    this.back = back;
    this.menu = menu;
    this.title = title;
  }

  @Override
  @NonNull
  public ChannelActionView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with a null parent and no attach, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root. When requested, that
    // root is then added by hand, which fails on a null parent.
    View root = inflater.inflate(R.layout.action_bar_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarChannelBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so the error after a break refers to the right view.
    int id;
    missingId: {
      id = R.id.back;
      MaterialIconTextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // If back was found but menu is not, the break leaves id at R.id.menu, and the message names
      // menu.
      id = R.id.menu;
      ChannelMenuButton menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.title;
      MediumTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root to be a ChannelActionView, and a mismatch throws
      // ClassCastException.
      return new ActionBarChannelBinding((ChannelActionView) rootView, back, menu, title);
    }
    // The numeric id is resolved to its resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
