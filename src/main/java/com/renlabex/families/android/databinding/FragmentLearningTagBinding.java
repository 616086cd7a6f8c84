/*
 * Binds the fragment_learning_tag layout: a ScrollView root with a regular description text and a
 * bold title. inflate builds the root and hands it to bind. bind finds both children by id and
 * either returns a binding or throws a NullPointerException naming the first one missing.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.text.BoldTextView;
import com.renlabex.families.android.view.text.RegularTextView;

public final class FragmentLearningTagBinding implements ViewBinding {
  /**
   * Typed as ScrollView, so getRoot gives callers the scroll container without a cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RegularTextView description;

  @NonNull
  public final BoldTextView title;

  private FragmentLearningTagBinding(@NonNull ScrollView rootView,
      @NonNull RegularTextView description, @NonNull BoldTextView title) {
    this.rootView = rootView;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLearningTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLearningTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the ScrollView itself; addView attaches
    // afterwards when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_learning_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLearningTagBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // description is checked before title; if both are missing, only description is reported.
      id = R.id.description;
      RegularTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.title;
      BoldTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a ScrollView.
      return new FragmentLearningTagBinding((ScrollView) rootView, description, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix to the resource name, for example ending in :id/title
    // when only the title is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
