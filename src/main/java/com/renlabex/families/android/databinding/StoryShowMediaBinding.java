/*
 * Binds the story_show_media layout, whose root is a StoryShowMediaView, to typed fields for two
 * RatioLayouts, an image and a video icon ImageView. inflate builds the view tree and hands its
 * root to bind. bind looks up the four children in a fixed order and builds the holder only when
 * every one is found.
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
import com.renlabex.families.android.view.RatioLayout;
import com.renlabex.families.android.view.story.StoryShowMediaView;

public final class StoryShowMediaBinding implements ViewBinding {
  @NonNull
  private final StoryShowMediaView rootView;

  @NonNull
  public final RatioLayout containerRatioLayout;

  @NonNull
  public final RatioLayout contentRatioLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView videoIcon;

  private StoryShowMediaBinding(@NonNull StoryShowMediaView rootView,
      @NonNull RatioLayout containerRatioLayout, @NonNull RatioLayout contentRatioLayout,
      @NonNull ImageView image, @NonNull ImageView videoIcon) {
    this.rootView = rootView;
    this.containerRatioLayout = containerRatioLayout;
    this.contentRatioLayout = contentRatioLayout;
    this.image = image;
    this.videoIcon = videoIcon;
  }

  @Override
  @NonNull
  public StoryShowMediaView getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryShowMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryShowMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.story_show_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryShowMediaBinding bind(@NonNull View rootView) {
    // id always holds the resource id of the lookup in progress. When a lookup returns null and
    // breaks out of the block, the code after it can therefore name that exact view.
    int id;
    missingId: {
      // Lookups run in the order container, content, image, video icon. If several are missing,
      // only the first in this order is reported.
      id = R.id.container_ratio_layout;
      RatioLayout containerRatioLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerRatioLayout == null) {
        break missingId;
      }

      id = R.id.content_ratio_layout;
      RatioLayout contentRatioLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentRatioLayout == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.video_icon;
      ImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given view is not a StoryShowMediaView, for
      // example when bind is called on the root of another layout.
      return new StoryShowMediaBinding((StoryShowMediaView) rootView, containerRatioLayout,
          contentRatioLayout, image, videoIcon);
    }
    // getResourceName returns the full package:type/entry name, so the message identifies the
    // missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
