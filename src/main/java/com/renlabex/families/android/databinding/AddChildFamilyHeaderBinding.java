/*
 * Binds the add_child_family_header layout to typed fields: its FrameLayout root, a message text
 * view and a title container. Both inflate overloads build the view tree and pass it to bind. bind
 * finds each required child by id and throws if any is absent, so a returned binding holds only
 * non-null views.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.text.RegularTextView;

public final class AddChildFamilyHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RegularTextView message;

  @NonNull
  public final LinearLayout titleContainer;

  private AddChildFamilyHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull RegularTextView message, @NonNull LinearLayout titleContainer) {
    this.rootView = rootView;
    this.message = message;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddChildFamilyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddChildFamilyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done below and only on request, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.add_child_family_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddChildFamilyHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each step sets id before searching, so the exception names the first missing view: if
    // message is found but title_container is not, id is R.id.title_container on exit.
    missingId: {
      id = R.id.message;
      RegularTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title_container;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      return new AddChildFamilyHeaderBinding((FrameLayout) rootView, message, titleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
