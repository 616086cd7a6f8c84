/*
 * Binds a layout whose root is a TimelineMomentView and exposes that same object as both getRoot()
 * and the public moment field. inflate inflates the layout and calls bind, which checks for null
 * and casts the view without looking up any children.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.timeline.TimelineMomentView;

public final class TimelineMomentBinding implements ViewBinding {
  @NonNull
  private final TimelineMomentView rootView;

  @NonNull
  public final TimelineMomentView moment;

  private TimelineMomentBinding(@NonNull TimelineMomentView rootView,
      @NonNull TimelineMomentView moment) {
    this.rootView = rootView;
    this.moment = moment;
  }

  @Override
  @NonNull
  public TimelineMomentView getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelineMomentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimelineMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here; the addView call attaches the view when asked,
    // and it needs a non-null parent.
    View root = inflater.inflate(R.layout.timeline_moment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimelineMomentBinding bind(@NonNull View rootView) {
    // A cast of null would pass, so this explicit check stops a binding from being built around a
    // null view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The moment field and the root are the same view; a root of another type fails here with
    // ClassCastException.
    TimelineMomentView moment = (TimelineMomentView) rootView;

    return new TimelineMomentBinding((TimelineMomentView) rootView, moment);
  }
}
