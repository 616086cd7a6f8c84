/*
 * Binds the channel error layout, whose root is a ChannelErrorView with action, description, image
 * and title children. The error field is not looked up by id: it is the root view itself, so
 * getRoot and error are the same object. inflate creates the root unattached, adds it to a parent
 * on request, and calls bind. bind throws naming the first missing id.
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
import com.renlabex.families.android.view.messages.channel.ChannelErrorView;
import com.renlabex.families.android.view.text.BoldTextView;
import com.renlabex.families.android.view.text.MediumTextView;
import com.renlabex.families.android.view.text.RegularTextView;

public final class ChannelErrorBinding implements ViewBinding {
  @NonNull
  private final ChannelErrorView rootView;

  @NonNull
  public final MediumTextView action;

  @NonNull
  public final RegularTextView description;

  @NonNull
  public final ChannelErrorView error;

  @NonNull
  public final ImageView image;

  @NonNull
  public final BoldTextView title;

  private ChannelErrorBinding(@NonNull ChannelErrorView rootView, @NonNull MediumTextView action,
      @NonNull RegularTextView description, @NonNull ChannelErrorView error,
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
  public ChannelErrorView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root is bound on its own and added to parent only through the
    // check below.
    View root = inflater.inflate(R.layout.channel_error, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelErrorBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is not found.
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

      // Cast after action and description are found but before image and title are searched, so a
      // root of the wrong type throws ClassCastException even when later children are also
      // missing.
      ChannelErrorView error = (ChannelErrorView) rootView;

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      BoldTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Both rootView and error are the same view, so the constructor receives it twice.
      return new ChannelErrorBinding((ChannelErrorView) rootView, action, description, error, image,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
