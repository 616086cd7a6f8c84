/*
 * Exposes the title, description, image and action views of the post_comments_error layout, plus
 * the root PostCommentsErrorView under the name error. bind checks the children in a fixed order
 * and stops at the first one missing. The inflate overloads only build the tree and defer to bind.
 * The root is reachable both through getRoot() and through error.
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
import com.renlabex.families.android.view.messages.comments.PostCommentsErrorView;
import com.renlabex.families.android.view.text.BoldTextView;
import com.renlabex.families.android.view.text.MediumTextView;
import com.renlabex.families.android.view.text.RegularTextView;

public final class PostCommentsErrorBinding implements ViewBinding {
  @NonNull
  private final PostCommentsErrorView rootView;

  @NonNull
  public final MediumTextView action;

  @NonNull
  public final RegularTextView description;

  /**
   * Same object as rootView: bind assigns both from the one cast of the root, not from a child
   * lookup.
   */
  @NonNull
  public final PostCommentsErrorView error;

  @NonNull
  public final ImageView image;

  @NonNull
  public final BoldTextView title;

  private PostCommentsErrorBinding(@NonNull PostCommentsErrorView rootView,
      @NonNull MediumTextView action, @NonNull RegularTextView description,
      @NonNull PostCommentsErrorView error, @NonNull ImageView image, @NonNull BoldTextView title) {
    this.rootView = rootView;
    this.action = action;
    this.description = description;
    this.error = error;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public PostCommentsErrorView getRoot() {
    return rootView;
  }

  @NonNull
  public static PostCommentsErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostCommentsErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.post_comments_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostCommentsErrorBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being searched, so after a break it names the first missing view. If
    // both description and title were absent, only description is reported, because it is checked
    // first.
    missingId: {
      id = R.id.action;
      MediumTextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.description;
      RegularTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The root is cast between lookups, so a wrong root type throws ClassCastException once
      // action and description are found, but before image and title are checked.
      PostCommentsErrorView error = (PostCommentsErrorView) rootView;

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      BoldTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PostCommentsErrorBinding((PostCommentsErrorView) rootView, action, description,
          error, image, title);
    }
    // The exception is a NullPointerException whose message carries the full resource name of the
    // first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
