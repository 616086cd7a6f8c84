/*
 * A view binding for the capture-moment action bar. It turns an inflated layout into an object
 * with the CaptureMomentActionView root and its back, forward, forward-progress and title children
 * as final fields. inflate() creates the tree and delegates to bind(). bind() checks the children
 * in a fixed order and throws on the first one that is missing.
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
import com.renlabex.families.android.view.IndeterminateProgressView;
import com.renlabex.families.android.view.capture.moment.CaptureMomentActionView;
import com.renlabex.families.android.view.text.MaterialIconTextView;
import com.renlabex.families.android.view.text.MediumTextView;

public final class ActionBarCaptureMomentBinding implements ViewBinding {
  @NonNull
  private final CaptureMomentActionView rootView;

  @NonNull
  public final MaterialIconTextView back;

  @NonNull
  public final MediumTextView forward;

  /**
   * This is a separate view from forward, so the two can be shown or hidden independently of each
   * other.
   */
  @NonNull
  public final IndeterminateProgressView forwardIndeterminate;

  @NonNull
  public final MediumTextView title;

  private ActionBarCaptureMomentBinding(@NonNull CaptureMomentActionView rootView,
      @NonNull MaterialIconTextView back, @NonNull MediumTextView forward,
      @NonNull IndeterminateProgressView forwardIndeterminate, @NonNull MediumTextView title) {
    this.rootView = rootView;
    this.back = back;
    this.forward = forward;
    this.forwardIndeterminate = forwardIndeterminate;
    this.title = title;
  }

  @Override
  @NonNull
  public CaptureMomentActionView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarCaptureMomentBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and attaching is off, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarCaptureMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater apply the root's layout_*
    // attributes against that parent. The actual attach happens only on the branch below.
    View root = inflater.inflate(R.layout.action_bar_capture_moment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarCaptureMomentBinding bind(@NonNull View rootView) {
    // The id of the most recent lookup is kept outside the block so that the error path can report
    // it.
    int id;
    // A break from any null check jumps past the return to the throw below. For example, when back
    // and forward are found but forward_indeterminate is not, the exception names
    // forward_indeterminate.
    missingId: {
      id = R.id.back;
      MaterialIconTextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.forward;
      MediumTextView forward = ViewBindings.findChildViewById(rootView, id);
      if (forward == null) {
        break missingId;
      }

      id = R.id.forward_indeterminate;
      IndeterminateProgressView forwardIndeterminate = ViewBindings.findChildViewById(rootView, id);
      if (forwardIndeterminate == null) {
        break missingId;
      }

      id = R.id.title;
      MediumTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a CaptureMomentActionView, or this cast throws ClassCastException.
      return new ActionBarCaptureMomentBinding((CaptureMomentActionView) rootView, back, forward,
          forwardIndeterminate, title);
    }
    // getResourceName resolves the numeric id to a package:type/entry name, which keeps the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
