/*
 * Wraps the post_comments_post layout, a LinearLayout root around one PostView, and exposes that
 * PostView as post. Inflation through either overload ends in bind, which requires the post child
 * and otherwise throws with its resource name.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.messages.channel.PostView;

public final class PostCommentsPostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PostView post;

  /**
   * Private and called only from bind after post was found, so post is non-null in every instance.
   */
  private PostCommentsPostBinding(@NonNull LinearLayout rootView, @NonNull PostView post) {
    this.rootView = rootView;
    this.post = post;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostCommentsPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostCommentsPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can produce fitting layout parameters. Adding the view
    // is left to the attachToParent check below.
    View root = inflater.inflate(R.layout.post_comments_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostCommentsPostBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.post;
      PostView post = ViewBindings.findChildViewById(rootView, id);
      if (post == null) {
        break missingId;
      }

      return new PostCommentsPostBinding((LinearLayout) rootView, post);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
