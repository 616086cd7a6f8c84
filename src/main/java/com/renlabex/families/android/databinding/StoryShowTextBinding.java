/*
 * Holds the views of the story_show_text layout: its FrameLayout root and a RegularTextView with
 * id text. bind is the only place a holder is built. The inflate overloads create the tree and
 * pass its root there.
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

public final class StoryShowTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RegularTextView text;

  private StoryShowTextBinding(@NonNull FrameLayout rootView, @NonNull RegularTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryShowTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryShowTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.story_show_text, parent, false);
    // Attaching after inflation keeps the returned view the layout root. When attachToParent is
    // true, a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryShowTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text;
      RegularTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new StoryShowTextBinding((FrameLayout) rootView, text);
    }
    // Reached only through break, with id set to the text lookup that failed. The message is
    // therefore "Missing required view with ID: " followed by that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
