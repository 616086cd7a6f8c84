/*
 * Binds the story_show_hairline layout: a FrameLayout root with an inner FrameLayout named
 * hairline. inflate builds the tree and calls bind, which requires the hairline child and throws a
 * NullPointerException naming its id when it is absent.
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

public final class StoryShowHairlineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout hairline;

  private StoryShowHairlineBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout hairline) {
    this.rootView = rootView;
    this.hairline = hairline;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryShowHairlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryShowHairlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params only; attachToParent true needs a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.story_show_hairline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryShowHairlineBinding bind(@NonNull View rootView) {
    int id;
    // hairline is the one lookup, so a failure always reports R.id.hairline.
    missingId: {
      id = R.id.hairline;
      FrameLayout hairline = ViewBindings.findChildViewById(rootView, id);
      if (hairline == null) {
        break missingId;
      }

      // The root is cast only once the child is found, so a non-FrameLayout root surfaces as
      // ClassCastException.
      return new StoryShowHairlineBinding((FrameLayout) rootView, hairline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
