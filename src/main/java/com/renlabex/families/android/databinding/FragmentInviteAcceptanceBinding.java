/*
 * Binds the fragment_invite_acceptance layout: a FrameLayout root holding an accept button, a
 * decline text, an indeterminate FrameLayout, a bold title and a
 * VisibilityAwareLottieAnimationView. The one-argument inflate delegates to the three-argument
 * one, which inflates, optionally attaches, and hands the root to bind. bind is the single place
 * where views are resolved. It either returns a binding with every field set or throws a
 * NullPointerException naming the missing id.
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
import com.renlabex.families.android.view.VisibilityAwareLottieAnimationView;
import com.renlabex.families.android.view.text.BoldTextView;
import com.renlabex.families.android.view.text.MediumButton;
import com.renlabex.families.android.view.text.RegularTextView;

public final class FragmentInviteAcceptanceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MediumButton accept;

  @NonNull
  public final RegularTextView decline;

  /**
   * A separate FrameLayout found by its own id; it is not the same object as rootView, even though
   * both have that type.
   */
  @NonNull
  public final FrameLayout indeterminate;

  @NonNull
  public final BoldTextView title;

  /**
   * bind assigns the view with id working to this type, so a view of another class under that id
   * fails with ClassCastException.
   */
  @NonNull
  public final VisibilityAwareLottieAnimationView working;

  private FragmentInviteAcceptanceBinding(@NonNull FrameLayout rootView,
      @NonNull MediumButton accept, @NonNull RegularTextView decline,
      @NonNull FrameLayout indeterminate, @NonNull BoldTextView title,
      @NonNull VisibilityAwareLottieAnimationView working) {
    this.rootView = rootView;
    this.accept = accept;
    this.decline = decline;
    this.indeterminate = indeterminate;
    this.title = title;
    this.working = working;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteAcceptanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInviteAcceptanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root instead of parent; any
    // attachment then goes through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_invite_acceptance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInviteAcceptanceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order is accept, decline, indeterminate, title, working; the first lookup that returns
      // null decides the id reported.
      id = R.id.accept;
      MediumButton accept = ViewBindings.findChildViewById(rootView, id);
      if (accept == null) {
        break missingId;
      }

      id = R.id.decline;
      RegularTextView decline = ViewBindings.findChildViewById(rootView, id);
      if (decline == null) {
        break missingId;
      }

      id = R.id.indeterminate;
      FrameLayout indeterminate = ViewBindings.findChildViewById(rootView, id);
      if (indeterminate == null) {
        break missingId;
      }

      id = R.id.title;
      BoldTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.working;
      VisibilityAwareLottieAnimationView working = ViewBindings.findChildViewById(rootView, id);
      if (working == null) {
        break missingId;
      }

      // All five locals are non-null at this point; the root cast requires the layout's top view
      // to be a FrameLayout.
      return new FragmentInviteAcceptanceBinding((FrameLayout) rootView, accept, decline,
          indeterminate, title, working);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id still holds the value of the failed lookup because each assignment comes before its
    // lookup; a missing working view gives a message ending in :id/working.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
