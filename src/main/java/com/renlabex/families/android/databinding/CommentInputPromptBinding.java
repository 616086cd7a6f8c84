/*
 * Binds R.layout.comment_input_prompt, whose root is a CommentInputPromptView holding a
 * RegularTextView label. The one-argument inflate creates a detached view, and the three-argument
 * form may add it to a parent. Both hand the inflated root to bind, which finds label by id and
 * exposes the root twice: through getRoot() and as the prompt field.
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
import com.renlabex.families.android.view.comment.CommentInputPromptView;
import com.renlabex.families.android.view.text.RegularTextView;

public final class CommentInputPromptBinding implements ViewBinding {
  @NonNull
  private final CommentInputPromptView rootView;

  @NonNull
  public final RegularTextView label;

  @NonNull
  public final CommentInputPromptView prompt;

  private CommentInputPromptBinding(@NonNull CommentInputPromptView rootView,
      @NonNull RegularTextView label, @NonNull CommentInputPromptView prompt) {
    this.rootView = rootView;
    this.label = label;
    this.prompt = prompt;
  }

  @Override
  @NonNull
  public CommentInputPromptView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentInputPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentInputPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Whether the root joins parent is decided by
    // attachToParent below.
    View root = inflater.inflate(R.layout.comment_input_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentInputPromptBinding bind(@NonNull View rootView) {
    int id;
    // Only label is looked up, so it is the only id that can appear in the missing-view message.
    missingId: {
      id = R.id.label;
      RegularTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // prompt is not searched for by id; it is the root itself cast. As a result, prompt and
      // getRoot() return the same object, and a root of the wrong type throws ClassCastException.
      CommentInputPromptView prompt = (CommentInputPromptView) rootView;

      return new CommentInputPromptBinding((CommentInputPromptView) rootView, label, prompt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
