/*
 * Binds the story_show_learning_tag layout, whose root is a StoryShowLearningTagView. There are no
 * child lookups: bind null-checks the view, casts it, and stores it as both rootView and text.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.story.StoryShowLearningTagView;

public final class StoryShowLearningTagBinding implements ViewBinding {
  @NonNull
  private final StoryShowLearningTagView rootView;

  /**
   * Same object as rootView, because bind passes the one cast root for both.
   */
  @NonNull
  public final StoryShowLearningTagView text;

  private StoryShowLearningTagBinding(@NonNull StoryShowLearningTagView rootView,
      @NonNull StoryShowLearningTagView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public StoryShowLearningTagView getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryShowLearningTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryShowLearningTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params only; attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.story_show_learning_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryShowLearningTagBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view of any other type fails this cast with ClassCastException.
    StoryShowLearningTagView text = (StoryShowLearningTagView) rootView;

    return new StoryShowLearningTagBinding((StoryShowLearningTagView) rootView, text);
  }
}
