/*
 * Binds the channel_recipients_error layout, whose root is a UserListsErrorView that also appears
 * as the error field. bind looks up action, description, image and title in that order and throws
 * NullPointerException naming the first one not found. The root is cast between the description
 * and image lookups, so a root of the wrong type is only noticed once the first two children have
 * been found. inflate always finishes by calling bind on the new tree.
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
import com.renlabex.families.android.view.text.BoldTextView;
import com.renlabex.families.android.view.text.MediumTextView;
import com.renlabex.families.android.view.text.RegularTextView;
import com.renlabex.families.android.view.user.UserListsErrorView;

public final class ChannelRecipientsErrorBinding implements ViewBinding {
  @NonNull
  private final UserListsErrorView rootView;

  @NonNull
  public final MediumTextView action;

  @NonNull
  public final RegularTextView description;

  @NonNull
  public final UserListsErrorView error;

  @NonNull
  public final ImageView image;

  @NonNull
  public final BoldTextView title;

  private ChannelRecipientsErrorBinding(@NonNull UserListsErrorView rootView,
      @NonNull MediumTextView action, @NonNull RegularTextView description,
      @NonNull UserListsErrorView error, @NonNull ImageView image, @NonNull BoldTextView title) {
    this.rootView = rootView;
    this.action = action;
    this.description = description;
    this.error = error;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public UserListsErrorView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelRecipientsErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelRecipientsErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left out of inflation and done below with addView. The parent only supplies
    // layout params unless attachToParent is true, in which case it must be non-null.
    View root = inflater.inflate(R.layout.channel_recipients_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelRecipientsErrorBinding bind(@NonNull View rootView) {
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

      // error and rootView refer to the same object. A cast failure here throws
      // ClassCastException, not the missing-view message.
      UserListsErrorView error = (UserListsErrorView) rootView;

      id = R.id.image;
      // image is typed as a plain ImageView, so any ImageView subclass carrying this id is
      // accepted.
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      BoldTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ChannelRecipientsErrorBinding((UserListsErrorView) rootView, action, description,
          error, image, title);
    }
    // Example: with action present but description missing, the break leaves id as
    // R.id.description, and the image and title checks never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
