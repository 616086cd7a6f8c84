/*
 * Binds the compose attachment layout, whose root is a LinearLayout, to its delete, image, name
 * and size child views. inflate creates the layout unattached, may add it to a parent, and passes
 * the new root to bind. bind finds each child in order and throws, naming the first missing id.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.text.RegularTextView;

public final class ChannelComposeAttachmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RegularTextView name;

  @NonNull
  public final RegularTextView size;

  private ChannelComposeAttachmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView delete, @NonNull ImageView image, @NonNull RegularTextView name,
      @NonNull RegularTextView size) {
    this.rootView = rootView;
    this.delete = delete;
    this.image = image;
    this.name = name;
    this.size = size;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelComposeAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelComposeAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: a non-null parent only supplies layout params, and
    // attaching is done separately below so the new root, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.channel_compose_attachment, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelComposeAttachmentBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is not found.
    int id;
    // The order of lookups fixes which id is reported when several are absent, for example a
    // missing delete is reported even if size is missing too.
    missingId: {
      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      RegularTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.size;
      RegularTextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      // The cast runs only after every child is found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ChannelComposeAttachmentBinding((LinearLayout) rootView, delete, image, name,
          size);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
