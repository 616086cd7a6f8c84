/*
 * Binds the story_show_horizontal_group layout: a FrameLayout root holding a LinearLayout
 * container and two media views. bind looks up container, media_0 and media_1 in that order. It
 * wraps each media view in its own StoryShowMediaBinding through that class's bind, so this
 * binding holds two nested child bindings. A missing id stops the lookups and throws a
 * NullPointerException naming that id.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;

public final class StoryShowHorizontalGroupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout container;

  /**
   * A nested binding built from the view with id media_0, not the raw view.
   */
  @NonNull
  public final StoryShowMediaBinding media0;

  @NonNull
  public final StoryShowMediaBinding media1;

  private StoryShowHorizontalGroupBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout container, @NonNull StoryShowMediaBinding media0,
      @NonNull StoryShowMediaBinding media1) {
    this.rootView = rootView;
    this.container = container;
    this.media0 = media0;
    this.media1 = media1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryShowHorizontalGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryShowHorizontalGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params; attaching happens below only when attachToParent is true.
    View root = inflater.inflate(R.layout.story_show_horizontal_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryShowHorizontalGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The media views are found as plain Views and only then handed to
      // StoryShowMediaBinding.bind. Any exception that call throws is not caught here, so it
      // escapes in place of the missing-id error.
      id = R.id.media_0;
      View media0 = ViewBindings.findChildViewById(rootView, id);
      if (media0 == null) {
        break missingId;
      }
      StoryShowMediaBinding binding_media0 = StoryShowMediaBinding.bind(media0);

      // Looked up after media_0 has already been bound; if media_1 is absent, id is R.id.media_1
      // and that name is reported.
      id = R.id.media_1;
      View media1 = ViewBindings.findChildViewById(rootView, id);
      if (media1 == null) {
        break missingId;
      }
      StoryShowMediaBinding binding_media1 = StoryShowMediaBinding.bind(media1);

      return new StoryShowHorizontalGroupBinding((FrameLayout) rootView, container, binding_media0, binding_media1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
