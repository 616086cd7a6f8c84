/*
 * Wraps the story_show_tappable_text layout, a FrameLayout root holding one RegularTextView named
 * text. bind finds the text view or throws a NullPointerException that names its id.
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
import com.renlabex.families.android.view.text.RegularTextView;

public final class StoryShowTappableTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RegularTextView text;

  private StoryShowTappableTextBinding(@NonNull FrameLayout rootView,
      @NonNull RegularTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryShowTappableTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container. Use the
    // three-argument overload when the view will be placed into one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryShowTappableTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.story_show_tappable_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryShowTappableTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text;
      RegularTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast assumes the given view is the layout's FrameLayout root. Passing a view of any
      // other type throws ClassCastException.
      return new StoryShowTappableTextBinding((FrameLayout) rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
