/*
 * Wraps the settings_profile layout, a FrameLayout root that also serves as the button, containing
 * a cog image, an email text, a circular image and a name text. inflate passes the root to bind.
 * bind looks up cog, email, image and name in that order. It aliases button to the root and
 * returns everything, or throws naming the first child not found.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.text.MediumTextView;
import com.renlabex.families.android.view.text.RegularTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class SettingsProfileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout button;

  @NonNull
  public final ImageView cog;

  @NonNull
  public final RegularTextView email;

  @NonNull
  public final CircleImageView image;

  @NonNull
  public final MediumTextView name;

  private SettingsProfileBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout button,
      @NonNull ImageView cog, @NonNull RegularTextView email, @NonNull CircleImageView image,
      @NonNull MediumTextView name) {
    this.rootView = rootView;
    this.button = button;
    this.cog = cog;
    this.email = email;
    this.image = image;
    this.name = name;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent gives the root the parent's layout params, while attachment is
    // decided by the flag below.
    View root = inflater.inflate(R.layout.settings_profile, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // unguarded.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsProfileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // id is updated before every lookup, so the error names the first absent view. For example,
      // if email is missing, the break leaves id at R.id.email and image and name are never
      // searched.
      id = R.id.cog;
      ImageView cog = ViewBindings.findChildViewById(rootView, id);
      if (cog == null) {
        break missingId;
      }

      id = R.id.email;
      RegularTextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.image;
      CircleImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      MediumTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The button is the root itself rather than a child found by id, so it can never be the
      // cause of a missing-view error.
      FrameLayout button = (FrameLayout) rootView;

      // Both the root and the button argument refer to the same FrameLayout.
      return new SettingsProfileBinding((FrameLayout) rootView, button, cog, email, image, name);
    }
    // Resolves the id held at the break into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
