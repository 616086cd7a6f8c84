/*
 * Binds an overflow_current_session layout, whose root is an OverflowCurrentSessionView, to its
 * circular profile image and its user email and user name text views. inflate loads the layout and
 * hands it to bind. bind checks the three children in the order profile_image, user_email,
 * user_name and throws, naming the first absent one, so every field of a returned binding is set.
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
import com.renlabex.families.android.view.action.OverflowCurrentSessionView;
import com.renlabex.families.android.view.text.MediumTextView;
import com.renlabex.families.android.view.text.RegularTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class OverflowCurrentSessionBinding implements ViewBinding {
  @NonNull
  private final OverflowCurrentSessionView rootView;

  /**
   * A CircleImageView from the circleimageview library, found by id beneath the root.
   */
  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final RegularTextView userEmail;

  @NonNull
  public final MediumTextView userName;

  private OverflowCurrentSessionBinding(@NonNull OverflowCurrentSessionView rootView,
      @NonNull CircleImageView profileImage, @NonNull RegularTextView userEmail,
      @NonNull MediumTextView userName) {
    this.rootView = rootView;
    this.profileImage = profileImage;
    this.userEmail = userEmail;
    this.userName = userName;
  }

  @Override
  @NonNull
  public OverflowCurrentSessionView getRoot() {
    return rootView;
  }

  @NonNull
  public static OverflowCurrentSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverflowCurrentSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. A true attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.overflow_current_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverflowCurrentSessionBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out with its id.
    int id;
    // Example: with profile_image present and user_email absent, id holds the user_email id at the
    // break, user_name is never looked up, and the exception names user_email.
    missingId: {
      id = R.id.profile_image;
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.user_email;
      RegularTextView userEmail = ViewBindings.findChildViewById(rootView, id);
      if (userEmail == null) {
        break missingId;
      }

      id = R.id.user_name;
      MediumTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's root is an
      // OverflowCurrentSessionView.
      return new OverflowCurrentSessionBinding((OverflowCurrentSessionView) rootView, profileImage,
          userEmail, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
