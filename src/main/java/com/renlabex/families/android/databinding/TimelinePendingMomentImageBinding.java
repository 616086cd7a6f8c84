/*
 * Binds the timeline_pending_moment_image layout, a LinearLayout root with a retry image view and
 * a working animation view. inflate creates the root unattached, adds it to parent only when
 * attachToParent is set, and always finishes in bind, which resolves retry then working and throws
 * a NullPointerException naming the first id it cannot find.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.ForegroundImageView;
import com.renlabex.families.android.view.VisibilityAwareLottieAnimationView;

public final class TimelinePendingMomentImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ForegroundImageView retry;

  @NonNull
  public final VisibilityAwareLottieAnimationView working;

  private TimelinePendingMomentImageBinding(@NonNull LinearLayout rootView,
      @NonNull ForegroundImageView retry, @NonNull VisibilityAwareLottieAnimationView working) {
    this.rootView = rootView;
    this.retry = retry;
    this.working = working;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelinePendingMomentImageBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and no attach, so the root gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimelinePendingMomentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here; attaching is done by addView below so the same path serves
    // both flag values.
    View root = inflater.inflate(R.layout.timeline_pending_moment_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimelinePendingMomentImageBinding bind(@NonNull View rootView) {
    // The id of the first missing view is kept so it can be named in the error.
    int id;
    missingId: {
      id = R.id.retry;
      ForegroundImageView retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.working;
      VisibilityAwareLottieAnimationView working = ViewBindings.findChildViewById(rootView, id);
      if (working == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root must be a LinearLayout for the cast.
      return new TimelinePendingMomentImageBinding((LinearLayout) rootView, retry, working);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
