/*
 * Binds the image and video views of R.layout.comment_media_preview_contents, which is inflated
 * straight into a caller's parent that then acts as the binding's root. bind looks up image, then
 * video, and throws naming the first id it cannot find. video is typed as a plain ImageView, while
 * image is a ForegroundImageView.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.ForegroundImageView;

public final class CommentMediaPreviewContentsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ForegroundImageView image;

  @NonNull
  public final ImageView video;

  private CommentMediaPreviewContentsBinding(@NonNull View rootView,
      @NonNull ForegroundImageView image, @NonNull ImageView video) {
    this.rootView = rootView;
    this.image = image;
    this.video = video;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentMediaPreviewContentsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // When it attaches, the inflater returns the parent itself, so binding parent uses the same
    // root that received the layout.
    inflater.inflate(R.layout.comment_media_preview_contents, parent);
    return bind(parent);
  }

  @NonNull
  public static CommentMediaPreviewContentsBinding bind(@NonNull View rootView) {
    int id;
    // If image is missing, video is never checked and the message names image.
    missingId: {
      id = R.id.image;
      ForegroundImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.video;
      ImageView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      return new CommentMediaPreviewContentsBinding(rootView, image, video);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
