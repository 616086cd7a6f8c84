/*
 * Binds the media cell layout to typed view references: inflate builds the view tree from the
 * layout and hands it to bind, which looks up the image, selection badge and video icon under the
 * root and wraps them with the root in one immutable holder. The root view is itself the clickable
 * container, so it serves as both getRoot and button.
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
import com.renlabex.families.android.view.capture.select.enmasse.CaptureSelectEnMasseMediaViewContainer;
import com.renlabex.families.android.view.text.MaterialIconTextView;
import com.renlabex.families.android.view.text.RegularTextView;

public final class CaptureSelectEnMasseMediaBinding implements ViewBinding {
  /**
   * Same object as button; kept separately so getRoot can return it.
   */
  private final CaptureSelectEnMasseMediaViewContainer rootView;

  @NonNull
  public final CaptureSelectEnMasseMediaViewContainer button;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RegularTextView selected;

  @NonNull
  public final MaterialIconTextView videoIcon;

  private CaptureSelectEnMasseMediaBinding(@NonNull CaptureSelectEnMasseMediaViewContainer rootView,
      @NonNull CaptureSelectEnMasseMediaViewContainer button, @NonNull ImageView imageView,
      @NonNull RegularTextView selected, @NonNull MaterialIconTextView videoIcon) {
    this.rootView = rootView;
    this.button = button;
    this.imageView = imageView;
    this.selected = selected;
    this.videoIcon = videoIcon;
  }

  @Override
  @NonNull
  public CaptureSelectEnMasseMediaViewContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static CaptureSelectEnMasseMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaptureSelectEnMasseMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view by hand afterwards; when attachToParent
    // is true the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.capture_select_en_masse_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaptureSelectEnMasseMediaBinding bind(@NonNull View rootView) {
    // The root must be a CaptureSelectEnMasseMediaViewContainer, otherwise this cast throws
    // ClassCastException before any child lookup.
    CaptureSelectEnMasseMediaViewContainer button = (CaptureSelectEnMasseMediaViewContainer) rootView;

    // Holds the ID of the lookup in progress, so after a break out of the labelled block it names
    // the view that was not found.
    int id;
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.selected;
      RegularTextView selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      id = R.id.video_icon;
      MaterialIconTextView videoIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoIcon == null) {
        break missingId;
      }

      return new CaptureSelectEnMasseMediaBinding((CaptureSelectEnMasseMediaViewContainer) rootView, button, imageView, selected, videoIcon);
    }
    // Reached only when a required child is absent; for example, a layout without video_icon fails
    // here with that resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
