/*
 * Binds the story_show_comment layout: a FrameLayout root wrapping one CommentView with id
 * comment. inflate inflates, optionally attaches and calls bind. bind finds comment among the
 * root's children and throws a NullPointerException naming R.id.comment if it is not there.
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
import com.renlabex.families.android.view.messages.CommentView;

public final class StoryShowCommentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CommentView comment;

  private StoryShowCommentBinding(@NonNull FrameLayout rootView, @NonNull CommentView comment) {
    this.rootView = rootView;
    this.comment = comment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryShowCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryShowCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params; with attachToParent true it must be non-null for addView.
    View root = inflater.inflate(R.layout.story_show_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryShowCommentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one exit for failed lookups. With comment as the only lookup, the
    // message always names that id.
    missingId: {
      id = R.id.comment;
      CommentView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      // The root is cast to FrameLayout after the child is found, so a wrong root type shows as
      // ClassCastException.
      return new StoryShowCommentBinding((FrameLayout) rootView, comment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
