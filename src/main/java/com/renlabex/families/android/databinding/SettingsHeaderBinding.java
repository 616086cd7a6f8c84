/*
 * Wraps the settings_header layout, a LinearLayout root containing a title and a FrameLayout named
 * titleContainer. inflate builds the tree and passes it to bind. bind looks up title first, then
 * title_container. It returns both with the root, or throws naming the first one that is missing.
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

public final class SettingsHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RegularTextView title;

  @NonNull
  public final FrameLayout titleContainer;

  private SettingsHeaderBinding(@NonNull LinearLayout rootView, @NonNull RegularTextView title,
      @NonNull FrameLayout titleContainer) {
    this.rootView = rootView;
    this.title = title;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root correct layout params and
    // leaves adding it to the flag.
    View root = inflater.inflate(R.layout.settings_header, parent, false);
    // When this branch runs, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Title is checked before title_container, so if both are missing only title appears in the
      // error.
      id = R.id.title;
      RegularTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_container;
      // The container is matched by id and typed as FrameLayout; finding it does not depend on the
      // title having any relation to it.
      FrameLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed, or it throws ClassCastException.
      return new SettingsHeaderBinding((LinearLayout) rootView, title, titleContainer);
    }
    // Maps the id that caused the break to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
