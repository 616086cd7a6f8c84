/*
 * Binds the teach_me_footer layout, whose root is a ViewAnimator, and exposes that root a second
 * time as animator. It also exposes an error action MediumTextView and an error title
 * RegularTextView. bind takes the animator straight from the root by cast, then looks up the two
 * error views among the root's children and throws if either is missing.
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

public final class TeachMeFooterBinding implements ViewBinding {
  @NonNull
  private final ViewAnimator rootView;

  /**
   * Refers to the same object as rootView, so this field and getRoot return the same view.
   */
  @NonNull
  public final ViewAnimator animator;

  @NonNull
  public final MediumTextView errorAction;

  @NonNull
  public final RegularTextView errorTitle;

  private TeachMeFooterBinding(@NonNull ViewAnimator rootView, @NonNull ViewAnimator animator,
      @NonNull MediumTextView errorAction, @NonNull RegularTextView errorTitle) {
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
  public static TeachMeFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeachMeFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.teach_me_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeachMeFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view is itself the animator.
      ViewAnimator animator = (ViewAnimator) rootView;

      // The cast above runs before any lookup, so a root that is not a ViewAnimator throws
      // ClassCastException first. The first lookup that can fail is error_action; if both views
      // are missing, the message names it, not error_title.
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

      // rootView is cast a second time here, and both arguments end up as the same ViewAnimator.
      return new TeachMeFooterBinding((ViewAnimator) rootView, animator, errorAction, errorTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
