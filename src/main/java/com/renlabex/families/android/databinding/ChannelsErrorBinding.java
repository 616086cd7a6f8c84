/*
 * Binds the channels error layout, whose root is a ChannelsErrorView containing an image, a bold
 * title, a description and a medium-weight action text. inflate parses the layout and hands the
 * root to bind, which resolves action, description, image and title in that order and stops at the
 * first missing one. The root is available both through getRoot and through the error field.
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
import com.renlabex.families.android.view.messages.channels.ChannelsErrorView;
import com.renlabex.families.android.view.text.BoldTextView;
import com.renlabex.families.android.view.text.MediumTextView;
import com.renlabex.families.android.view.text.RegularTextView;

public final class ChannelsErrorBinding implements ViewBinding {
  @NonNull
  private final ChannelsErrorView rootView;

  @NonNull
  public final MediumTextView action;

  @NonNull
  public final RegularTextView description;

  /**
   * Refers to the same view as rootView, not to a separate child.
   */
  @NonNull
  public final ChannelsErrorView error;

  @NonNull
  public final ImageView image;

  @NonNull
  public final BoldTextView title;

  private ChannelsErrorBinding(@NonNull ChannelsErrorView rootView, @NonNull MediumTextView action,
      @NonNull RegularTextView description, @NonNull ChannelsErrorView error,
      @NonNull ImageView image, @NonNull BoldTextView title) {
    this.rootView = rootView;
    this.action = action;
    this.description = description;
    this.error = error;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public ChannelsErrorView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelsErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelsErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.channels_error, parent, false);
    // Attaching requires a non-null parent; the inflater call above is told not to attach so that
    // it returns this layout's root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelsErrorBinding bind(@NonNull View rootView) {
    // The first missing child breaks out of the block and is reported by its id.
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

      // Taken by a cast rather than searched, since the lookup helper walks only the root's
      // descendants. Because the cast sits between the description and image checks, a wrong root
      // type fails only after action and description are found.
      ChannelsErrorView error = (ChannelsErrorView) rootView;

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      // For example, if action, description and image resolve but title does not, id holds
      // R.id.title and the thrown message ends with id/title.
      BoldTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ChannelsErrorBinding((ChannelsErrorView) rootView, action, description, error,
          image, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
