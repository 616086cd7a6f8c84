/*
 * Binds the video controls of R.layout.include_gallery_video_container_contents: a LinearLayout
 * bar, a MaterialIconTextView, two RegularTextViews, a SeekBar and a TextureView. inflate puts the
 * layout into a required parent and binds that parent, so the root is the caller's container. bind
 * finds the six children in declared order and either returns all of them or throws
 * NullPointerException for the first one absent.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.text.MaterialIconTextView;
import com.renlabex.families.android.view.text.RegularTextView;

public final class IncludeGalleryVideoContainerContentsBinding implements ViewBinding {
  /**
   * Whatever view bind received; after inflate it is the parent passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout bottomChrome;

  @NonNull
  public final MaterialIconTextView playPause;

  @NonNull
  public final RegularTextView position;

  @NonNull
  public final RegularTextView remaining;

  @NonNull
  public final SeekBar seek;

  @NonNull
  public final TextureView videoTexture;

  private IncludeGalleryVideoContainerContentsBinding(@NonNull View rootView,
      @NonNull LinearLayout bottomChrome, @NonNull MaterialIconTextView playPause,
      @NonNull RegularTextView position, @NonNull RegularTextView remaining, @NonNull SeekBar seek,
      @NonNull TextureView videoTexture) {
    this.rootView = rootView;
    this.bottomChrome = bottomChrome;
    this.playPause = playPause;
    this.position = position;
    this.remaining = remaining;
    this.seek = seek;
    this.videoTexture = videoTexture;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeGalleryVideoContainerContentsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Required because the layout is inflated into parent and parent becomes the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, since parent is non-null.
    inflater.inflate(R.layout.include_gallery_video_container_contents, parent);
    // Binds parent rather than the inflate result; the children are looked up beneath parent.
    return bind(parent);
  }

  @NonNull
  public static IncludeGalleryVideoContainerContentsBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookup order sets which id is reported: if both seek and video_texture are absent, seek is
      // tried first and is the one named.
      id = R.id.bottom_chrome;
      LinearLayout bottomChrome = ViewBindings.findChildViewById(rootView, id);
      if (bottomChrome == null) {
        break missingId;
      }

      id = R.id.play_pause;
      MaterialIconTextView playPause = ViewBindings.findChildViewById(rootView, id);
      if (playPause == null) {
        break missingId;
      }

      id = R.id.position;
      RegularTextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = R.id.remaining;
      RegularTextView remaining = ViewBindings.findChildViewById(rootView, id);
      if (remaining == null) {
        break missingId;
      }

      id = R.id.seek;
      SeekBar seek = ViewBindings.findChildViewById(rootView, id);
      if (seek == null) {
        break missingId;
      }

      id = R.id.video_texture;
      TextureView videoTexture = ViewBindings.findChildViewById(rootView, id);
      if (videoTexture == null) {
        break missingId;
      }

      // All six lookups succeeded; rootView is passed on without a cast.
      return new IncludeGalleryVideoContainerContentsBinding(rootView, bottomChrome, playPause,
          position, remaining, seek, videoTexture);
    }
    // getResourceName yields package:type/name, e.g. com.renlabex.families.android:id/seek, and
    // that text is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
