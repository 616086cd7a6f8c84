/*
 * Binds the story_show_single_media layout: a FrameLayout root with a FrameLayout container and an
 * included media view that is itself bound as a StoryShowMediaBinding. bind resolves the
 * container, then the media view, then hands the media subtree to StoryShowMediaBinding.bind
 * before building the holder.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;

public final class StoryShowSingleMediaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * Nested binding for the view with id media. That view is passed to StoryShowMediaBinding.bind,
   * which casts it to StoryShowMediaView.
   */
  @NonNull
  public final StoryShowMediaBinding media;

  private StoryShowSingleMediaBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull StoryShowMediaBinding media) {
    this.rootView = rootView;
    this.container = container;
    this.media = media;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryShowSingleMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryShowSingleMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.story_show_single_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryShowSingleMediaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.media;
      // Typed as a plain View because only its nested binding is kept, not the view itself.
      View media = ViewBindings.findChildViewById(rootView, id);
      if (media == null) {
        break missingId;
      }
      // If a child inside the media layout is missing, the nested bind throws and names that child
      // rather than media. The exception leaves this method without reaching the error path below.
      StoryShowMediaBinding binding_media = StoryShowMediaBinding.bind(media);

      return new StoryShowSingleMediaBinding((FrameLayout) rootView, container, binding_media);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
