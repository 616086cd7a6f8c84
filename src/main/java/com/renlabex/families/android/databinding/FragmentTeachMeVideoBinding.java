/*
 * Inflates or wraps the teach-me video layout, a ScrollView holding an image in its container plus
 * title, subtitle and description text. Both inflate overloads lead to bind, which resolves five
 * ids in field order. It returns a binding only when every one is found, and otherwise throws with
 * the first missing id. getRoot returns the ScrollView for the fragment to show.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.media.RatioImageView;
import com.renlabex.families.android.view.text.MediumTextView;
import com.renlabex.families.android.view.text.RegularTextView;

public final class FragmentTeachMeVideoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RegularTextView description;

  @NonNull
  public final RatioImageView image;

  /**
   * The image and its container are separate required views, so a layout lacking either fails
   * bind.
   */
  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final RegularTextView subtitle;

  @NonNull
  public final MediumTextView title;

  /**
   * The constructor is private, so bind is the only path in, and it passes only non-null views.
   */
  private FragmentTeachMeVideoBinding(@NonNull ScrollView rootView,
      @NonNull RegularTextView description, @NonNull RatioImageView image,
      @NonNull FrameLayout imageContainer, @NonNull RegularTextView subtitle,
      @NonNull MediumTextView title) {
    this.rootView = rootView;
    this.description = description;
    this.image = image;
    this.imageContainer = imageContainer;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeachMeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeachMeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attaching waits for the check below.
    View root = inflater.inflate(R.layout.fragment_teach_me_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeachMeVideoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run description, image, image_container, subtitle, title, and the first null ends
    // the block. If image and title are both absent, image is reported.
    missingId: {
      id = R.id.description;
      RegularTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      RatioImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_container;
      FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.subtitle;
      RegularTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      MediumTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a ScrollView root; any other type throws ClassCastException.
      return new FragmentTeachMeVideoBinding((ScrollView) rootView, description, image,
          imageContainer, subtitle, title);
    }
    // getResourceName gives package:type/entry text, e.g. a message ending in id/image_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
