/*
 * Binds a moment_editor_media layout, rooted at a FrameLayout, to six typed child views: delete
 * and edit controls, an image, a media view, a ratio layout and a video icon. inflate loads the
 * layout and always routes it through bind. bind looks up the six ids in a fixed order and fails
 * on the first one that is absent, so a constructed binding always holds all six.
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
import com.renlabex.families.android.view.RatioLayout;
import com.renlabex.families.android.view.capture.moment.enmasse.MomentEditorMediaView;
import com.renlabex.families.android.view.text.MaterialIconTextView;
import com.renlabex.families.android.view.text.RegularTextView;

public final class MomentEditorMediaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialIconTextView delete;

  @NonNull
  public final RegularTextView edit;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MomentEditorMediaView media;

  @NonNull
  public final RatioLayout ratioLayout;

  @NonNull
  public final ImageView videoIcon;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private MomentEditorMediaBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialIconTextView delete, @NonNull RegularTextView edit,
      @NonNull ImageView image, @NonNull MomentEditorMediaView media,
      @NonNull RatioLayout ratioLayout, @NonNull ImageView videoIcon) {
    this.rootView = rootView;
    this.delete = delete;
    this.edit = edit;
    this.image = image;
    this.media = media;
    this.ratioLayout = ratioLayout;
    this.videoIcon = videoIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentEditorMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentEditorMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets it supply layout params from the XML. An attachToParent of
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.moment_editor_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentEditorMediaBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out with its id.
    int id;
    // id is written before every lookup, so after a break it still names the missing view. For
    // example, if delete and edit are found but image is not, the message reports the image id and
    // the media, ratio_layout and video_icon lookups never run.
    missingId: {
      id = R.id.delete;
      MaterialIconTextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.edit;
      RegularTextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.media;
      MomentEditorMediaView media = ViewBindings.findChildViewById(rootView, id);
      if (media == null) {
        break missingId;
      }

      id = R.id.ratio_layout;
      RatioLayout ratioLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratioLayout == null) {
        break missingId;
      }

      id = R.id.video_icon;
      ImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoIcon == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new MomentEditorMediaBinding((FrameLayout) rootView, delete, edit, image, media,
          ratioLayout, videoIcon);
    }
    // getResourceName yields the full name, of the form package:id/entry, so the message shows a
    // readable name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
