/*
 * Wraps the fragment_children layout: a ScrollView root containing an add control and a
 * LinearLayout under children_container. bind finds add and children_container by id and takes
 * scrollView straight from the root, so scrollView and getRoot return the same object. inflate
 * inflates the layout and passes its root to bind.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.text.MediumTextView;

public final class FragmentChildrenBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MediumTextView add;

  /**
   * Looked up by children_container; bind checks only that it exists, not what it contains.
   */
  @NonNull
  public final LinearLayout childrenContainer;

  /**
   * Not looked up by id: it is the root view cast to ScrollView.
   */
  @NonNull
  public final ScrollView scrollView;

  private FragmentChildrenBinding(@NonNull ScrollView rootView, @NonNull MediumTextView add,
      @NonNull LinearLayout childrenContainer, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.add = add;
    this.childrenContainer = childrenContainer;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChildrenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChildrenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by addView below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_children, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChildrenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run add then children_container; the first one missing breaks out with its id still
    // set, and the casts below are never reached.
    missingId: {
      id = R.id.add;
      MediumTextView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.children_container;
      LinearLayout childrenContainer = ViewBindings.findChildViewById(rootView, id);
      if (childrenContainer == null) {
        break missingId;
      }

      // A root that is not a ScrollView throws ClassCastException here, after both lookups have
      // succeeded.
      ScrollView scrollView = (ScrollView) rootView;

      return new FragmentChildrenBinding((ScrollView) rootView, add, childrenContainer, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
