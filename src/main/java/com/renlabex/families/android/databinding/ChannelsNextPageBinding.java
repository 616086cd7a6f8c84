/*
 * Binds the next-page footer layout, a ViewAnimator root that contains an error title and an error
 * action text. inflate parses the layout and hands the root to bind, which casts it and resolves
 * the two error views by id. The root is also exposed as the animator field, so either reference
 * reaches the same ViewAnimator.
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

public final class ChannelsNextPageBinding implements ViewBinding {
  @NonNull
  private final ViewAnimator rootView;

  /**
   * Same object as rootView, obtained by casting the root.
   */
  @NonNull
  public final ViewAnimator animator;

  @NonNull
  public final MediumTextView errorAction;

  @NonNull
  public final RegularTextView errorTitle;

  private ChannelsNextPageBinding(@NonNull ViewAnimator rootView,
      @NonNull ViewAnimator animator, @NonNull MediumTextView errorAction,
      @NonNull RegularTextView errorTitle) {
    this.rootView = rootView;
    this.animator = animator;
    this.errorAction = errorAction;
    this.errorTitle = errorTitle;
  }

  @Override
  @NonNull
  public ViewAnimator getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelsNextPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelsNextPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.channels_next_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelsNextPageBinding bind(@NonNull View rootView) {
    // The first missing child breaks out of the block and is reported by its id.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ViewAnimator fails with
      // ClassCastException before id is assigned. The helper searches only descendants, which is
      // why the root is not looked up.
      ViewAnimator animator = (ViewAnimator) rootView;

      id = R.id.error_action;
      MediumTextView errorAction = ViewBindings.findChildViewById(rootView, id);
      if (errorAction == null) {
        break missingId;
      }

      // If errorAction resolves but this lookup fails, id is R.id.error_title when the exception
      // message is built.
      id = R.id.error_title;
      RegularTextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      return new ChannelsNextPageBinding((ViewAnimator) rootView, animator, errorAction, errorTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
