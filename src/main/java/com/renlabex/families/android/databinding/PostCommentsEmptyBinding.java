/*
 * Wraps the post_comments_empty layout, whose root is a GreedyLinearLayout, and exposes its image
 * child. bind is the single place that checks for the child and builds the binding, and both
 * inflate overloads end there.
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
import com.renlabex.families.android.view.GreedyLinearLayout;

public final class PostCommentsEmptyBinding implements ViewBinding {
  @NonNull
  private final GreedyLinearLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * Only reached from bind after the image lookup succeeded, so image is never null here.
   */
  private PostCommentsEmptyBinding(@NonNull GreedyLinearLayout rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public GreedyLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostCommentsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostCommentsEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached. When attachToParent is true, the view is added with
    // addView, which is called on parent and so needs it non-null.
    View root = inflater.inflate(R.layout.post_comments_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostCommentsEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root cast happens last, so a layout whose root is not a GreedyLinearLayout fails with
      // ClassCastException only after the image was found.
      return new PostCommentsEmptyBinding((GreedyLinearLayout) rootView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
