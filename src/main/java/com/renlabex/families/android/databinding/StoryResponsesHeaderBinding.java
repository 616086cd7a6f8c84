/*
 * Binds the story_responses_header layout, a FrameLayout root with no child views bound by id.
 * inflate creates the root and passes it to bind, which null-checks and casts it.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renlabex.families.android.R;

public final class StoryResponsesHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private StoryResponsesHeaderBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryResponsesHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryResponsesHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params only; attaching is a separate step and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.story_responses_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryResponsesHeaderBinding bind(@NonNull View rootView) {
    // The only guard against null, since no lookup precedes it. A root that is not a FrameLayout
    // throws ClassCastException below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new StoryResponsesHeaderBinding((FrameLayout) rootView);
  }
}
