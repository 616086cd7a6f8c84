/*
 * Wraps the action_bar_learning_tag layout, with a LearningTagActionView root and a required back
 * child. inflate creates the tree and may add it to a parent before bind runs. bind finds back by
 * id and either returns a complete binding or throws a NullPointerException that names the missing
 * id.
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
import com.renlabex.families.android.view.learningtag.LearningTagActionView;
import com.renlabex.families.android.view.text.MaterialIconTextView;

public final class ActionBarLearningTagBinding implements ViewBinding {
  @NonNull
  private final LearningTagActionView rootView;

  @NonNull
  public final MaterialIconTextView back;

  private ActionBarLearningTagBinding(@NonNull LearningTagActionView rootView,
      @NonNull MaterialIconTextView back) {
    this.rootView = rootView;
    this.back = back;
  }

  @Override
  @NonNull
  public LearningTagActionView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarLearningTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarLearningTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens in the next step, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.action_bar_learning_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarLearningTagBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, so a failed lookup can name it.
    int id;
    missingId: {
      id = R.id.back;
      // The search covers the root's descendants. A null result breaks out of the block before the
      // constructor is reached.
      MaterialIconTextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // The cast needs a LearningTagActionView root; any other view type throws
      // ClassCastException.
      return new ActionBarLearningTagBinding((LearningTagActionView) rootView, back);
    }
    // Because back is the only lookup, id is always R.id.back on this path, and its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
