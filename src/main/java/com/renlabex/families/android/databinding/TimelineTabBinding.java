/*
 * Binds the timeline_tab layout: a FrameLayout root with a text view and an unread view. The
 * inflate overloads inflate unattached, optionally add the root to parent, and call bind, which
 * finds text1 and then unread and reports the first missing one by resource name.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;

public final class TimelineTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView text1;

  /**
   * Typed as a plain View, so any view type with the unread id satisfies the lookup.
   */
  @NonNull
  public final View unread;

  private TimelineTabBinding(@NonNull FrameLayout rootView, @NonNull TextView text1,
      @NonNull View unread) {
    this.rootView = rootView;
    this.text1 = text1;
    this.unread = unread;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelineTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimelineTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.timeline_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimelineTabBinding bind(@NonNull View rootView) {
    // The id of the first missing view is kept so it can be named in the error.
    int id;
    missingId: {
      // text1 uses the platform's android.R id, not the app's R, so the layout must declare it
      // under the android namespace.
      id = android.R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.unread;
      View unread = ViewBindings.findChildViewById(rootView, id);
      if (unread == null) {
        break missingId;
      }

      // Both views were found; the root is cast to FrameLayout, which throws ClassCastException
      // for any other root type.
      return new TimelineTabBinding((FrameLayout) rootView, text1, unread);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
