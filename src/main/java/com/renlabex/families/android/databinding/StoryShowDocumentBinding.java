/*
 * Binds the story_show_document layout, a FrameLayout root with no child views bound by id.
 * inflate creates it and defers to bind, which null-checks and casts the root.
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

public final class StoryShowDocumentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private StoryShowDocumentBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryShowDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryShowDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params only; attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.story_show_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryShowDocumentBinding bind(@NonNull View rootView) {
    // No lookup precedes this, so the explicit check is what rejects null. A root of another type
    // fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new StoryShowDocumentBinding((FrameLayout) rootView);
  }
}
