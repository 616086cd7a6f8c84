/*
 * Gives typed access to the action_bar_teach_me_index layout, whose root must be a
 * TeachMeIndexActionView holding a back icon and a title text view. inflate creates the tree and
 * delegates to bind, which resolves both children before building the binding. Nothing is cached
 * between calls, so each bind runs a fresh lookup.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.activity.TeachMeIndexActionView;
import com.renlabex.families.android.view.text.MaterialIconTextView;
import com.renlabex.families.android.view.text.MediumTextView;

public final class ActionBarTeachMeIndexBinding implements ViewBinding {
  @NonNull
  private final TeachMeIndexActionView rootView;

  @NonNull
  public final MaterialIconTextView back;

  @NonNull
  public final MediumTextView title;

  private ActionBarTeachMeIndexBinding(@NonNull TeachMeIndexActionView rootView,
      @NonNull MaterialIconTextView back, @NonNull MediumTextView title) {
    this.rootView = rootView;
    this.back = back;
    this.title = title;
  }

  @Override
  @NonNull
  public TeachMeIndexActionView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarTeachMeIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarTeachMeIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.action_bar_teach_me_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarTeachMeIndexBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, back then title, and id is reassigned before each one, so when
    // both are missing the exception names back, the first one checked.
    missingId: {
      id = R.id.back;
      MaterialIconTextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.title;
      MediumTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActionBarTeachMeIndexBinding((TeachMeIndexActionView) rootView, back, title);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message; it
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
