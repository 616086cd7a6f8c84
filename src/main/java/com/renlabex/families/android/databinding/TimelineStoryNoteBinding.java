/*
 * Wraps the timeline_story_note layout, whose FrameLayout root is the only view the binding keeps.
 * inflate builds the root without attaching it, optionally adds it to parent, and bind null-checks
 * and casts it.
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

public final class TimelineStoryNoteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private TimelineStoryNoteBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelineStoryNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimelineStoryNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.timeline_story_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimelineStoryNoteBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id error; a null root fails here by name, and a
    // root that is not a FrameLayout fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TimelineStoryNoteBinding((FrameLayout) rootView);
  }
}
