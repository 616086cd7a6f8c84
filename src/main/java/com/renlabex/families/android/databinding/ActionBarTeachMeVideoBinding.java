/*
 * Binds action_bar_teach_me_video: inflate builds the views, and bind fetches the back icon and
 * the title by id, then wraps them with the TeachMeVideoActionView root. Any absent child stops
 * the binding with a NullPointerException carrying that child's resource name, so callers either
 * get every field set or no object at all.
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
import com.renlabex.families.android.view.activity.video.TeachMeVideoActionView;
import com.renlabex.families.android.view.text.MaterialIconTextView;
import com.renlabex.families.android.view.text.MediumTextView;

public final class ActionBarTeachMeVideoBinding implements ViewBinding {
  @NonNull
  private final TeachMeVideoActionView rootView;

  @NonNull
  public final MaterialIconTextView back;

  @NonNull
  public final MediumTextView title;

  private ActionBarTeachMeVideoBinding(@NonNull TeachMeVideoActionView rootView,
      @NonNull MaterialIconTextView back, @NonNull MediumTextView title) {
    this.rootView = rootView;
    this.back = back;
    this.title = title;
  }

  @Override
  @NonNull
  public TeachMeVideoActionView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarTeachMeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarTeachMeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater so it never adds the view itself; the explicit addView below
    // is the only attachment, which keeps the root attached at most once.
    View root = inflater.inflate(R.layout.action_bar_teach_me_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarTeachMeVideoBinding bind(@NonNull View rootView) {
    int id;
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

      // Reached only when both lookups succeeded; the cast fails with ClassCastException for any
      // root type other than TeachMeVideoActionView.
      return new ActionBarTeachMeVideoBinding((TeachMeVideoActionView) rootView, back, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
