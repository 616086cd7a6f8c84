/*
 * Exposes the views of the post_comments_page layout, whose root is a ViewAnimator holding an idle
 * label and an error title with an action. The root is stored twice, as rootView and as animator,
 * which are the same object. bind casts the root first, then finds the three children in a fixed
 * order, throwing with the name of the first one missing.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.text.MediumTextView;
import com.renlabex.families.android.view.text.RegularTextView;

public final class PostCommentsPageBinding implements ViewBinding {
  @NonNull
  private final ViewAnimator rootView;

  /**
   * Same object that getRoot() returns; it comes from casting rootView, not from a child lookup.
   */
  @NonNull
  public final ViewAnimator animator;

  @NonNull
  public final MediumTextView errorAction;

  @NonNull
  public final RegularTextView errorTitle;

  @NonNull
  public final MediumTextView idle;

  private PostCommentsPageBinding(@NonNull ViewAnimator rootView, @NonNull ViewAnimator animator,
      @NonNull MediumTextView errorAction, @NonNull RegularTextView errorTitle,
      @NonNull MediumTextView idle) {
    this.rootView = rootView;
    this.animator = animator;
    this.errorAction = errorAction;
    this.errorTitle = errorTitle;
    this.idle = idle;
  }

  @Override
  @NonNull
  public ViewAnimator getRoot() {
    return rootView;
  }

  @NonNull
  public static PostCommentsPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostCommentsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.post_comments_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostCommentsPageBinding bind(@NonNull View rootView) {
    // Cast before any lookup. A root that is not a ViewAnimator therefore fails with
    // ClassCastException even when all three children are present, and no missing-ID message is
    // produced.
    ViewAnimator animator = (ViewAnimator) rootView;
    int id;
    missingId: {
      // id tracks the current lookup. With errorAction present and errorTitle missing, the break
      // leaves id at R.id.error_title, and that name appears in the message.
      id = R.id.error_action;
      MediumTextView errorAction = ViewBindings.findChildViewById(rootView, id);
      if (errorAction == null) {
        break missingId;
      }

      id = R.id.error_title;
      RegularTextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      id = R.id.idle;
      MediumTextView idle = ViewBindings.findChildViewById(rootView, id);
      if (idle == null) {
        break missingId;
      }

      return new PostCommentsPageBinding((ViewAnimator) rootView, animator, errorAction, errorTitle,
          idle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
