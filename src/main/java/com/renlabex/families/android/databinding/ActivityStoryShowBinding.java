/*
 * Inflates or binds the activity_story_show layout and resolves three required children into
 * public final fields: the comment input, the recycler view and the refresh layout. Lookup happens
 * once in bind, so a binding is either complete or never built. A missing child raises
 * NullPointerException naming its resource.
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
import com.renlabex.families.android.view.comment.CommentInputAccessoryView;
import com.renlabex.families.android.view.common.CommonRefreshLayout;
import com.renlabex.families.android.view.story.StoryShowRecyclerView;

public final class ActivityStoryShowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CommentInputAccessoryView commentInput;

  @NonNull
  public final StoryShowRecyclerView recyclerView;

  @NonNull
  public final CommonRefreshLayout swipeRefresh;

  private ActivityStoryShowBinding(@NonNull FrameLayout rootView,
      @NonNull CommentInputAccessoryView commentInput,
      @NonNull StoryShowRecyclerView recyclerView, @NonNull CommonRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.commentInput = commentInput;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoryShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoryShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_story_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoryShowBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Children are looked up in a fixed order: comment_input, recycler_view, swipe_refresh. If
    // recycler_view is absent, id still holds R.id.recycler_view when the block exits, so the
    // message names that view even though comment_input was found.
    missingId: {
      id = R.id.comment_input;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // rather than throwing when nothing matches.
      CommentInputAccessoryView commentInput = ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      StoryShowRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      CommonRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all three children are found; a root of another
      // type throws ClassCastException here.
      return new ActivityStoryShowBinding((FrameLayout) rootView, commentInput, recyclerView,
          swipeRefresh);
    }
    // getResourceName gives the readable resource name, for example one ending in
    // id/swipe_refresh, instead of the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
