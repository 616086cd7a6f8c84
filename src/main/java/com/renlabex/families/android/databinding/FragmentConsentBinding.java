/*
 * Wraps the fragment_consent layout, whose FrameLayout root holds title, body and list text, an
 * accept button, and two progress views, indeterminate and working. inflate inflates the layout
 * and hands the root to bind. bind looks up all six children in a fixed order and returns a
 * binding only when every one is present; otherwise it throws a NullPointerException naming the
 * first missing id.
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

public final class FragmentConsentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MediumButton accept;

  @NonNull
  public final RegularTextView body;

  @NonNull
  public final FrameLayout indeterminate;

  @NonNull
  public final RegularTextView list;

  @NonNull
  public final BoldTextView title;

  /**
   * Found under the working id; the view there must be a VisibilityAwareLottieAnimationView or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final VisibilityAwareLottieAnimationView working;

  private FragmentConsentBinding(@NonNull FrameLayout rootView, @NonNull MediumButton accept,
      @NonNull RegularTextView body, @NonNull FrameLayout indeterminate,
      @NonNull RegularTextView list, @NonNull BoldTextView title,
      @NonNull VisibilityAwareLottieAnimationView working) {
    this.rootView = rootView;
    this.accept = accept;
    this.body = body;
    this.indeterminate = indeterminate;
    this.list = list;
    this.title = title;
    this.working = working;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConsentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; a requested attach is done below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_consent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConsentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Order is accept, body, indeterminate, list, title, working; e.g. with list and title both
    // absent the message names list, since it is checked first.
    missingId: {
      id = R.id.accept;
      MediumButton accept = ViewBindings.findChildViewById(rootView, id);
      if (accept == null) {
        break missingId;
      }

      id = R.id.body;
      RegularTextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.indeterminate;
      FrameLayout indeterminate = ViewBindings.findChildViewById(rootView, id);
      if (indeterminate == null) {
        break missingId;
      }

      id = R.id.list;
      RegularTextView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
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

      // Reached only when all six lookups returned views; the root cast can still throw
      // ClassCastException.
      return new FragmentConsentBinding((FrameLayout) rootView, accept, body, indeterminate, list,
          title, working);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
