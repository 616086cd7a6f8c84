/*
 * Binds the compose chrome item layout, whose root is a ChannelComposeChromeItemView, to its icon
 * and text children. inflate always creates the layout unattached, adds it to the parent only on
 * request, then calls bind on the new root. bind checks icon before text and throws naming the
 * first id it cannot find.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.messages.compose.ChannelComposeChromeItemView;
import com.renlabex.families.android.view.text.RegularTextView;

public final class ChannelComposeChromeItemBinding implements ViewBinding {
  @NonNull
  private final ChannelComposeChromeItemView rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RegularTextView text;

  private ChannelComposeChromeItemBinding(@NonNull ChannelComposeChromeItemView rootView,
      @NonNull ImageView icon, @NonNull RegularTextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public ChannelComposeChromeItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelComposeChromeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelComposeChromeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout params from parent without
    // being added to it yet.
    View root = inflater.inflate(R.layout.channel_compose_chrome_item, parent, false);
    // A true attachToParent with a null parent fails in addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelComposeChromeItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is not found.
    int id;
    // If icon is missing, text is never looked up and icon's id is the one reported.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      RegularTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root must itself be a ChannelComposeChromeItemView; any other type throws
      // ClassCastException once both children are found.
      return new ChannelComposeChromeItemBinding((ChannelComposeChromeItemView) rootView, icon,
          text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
