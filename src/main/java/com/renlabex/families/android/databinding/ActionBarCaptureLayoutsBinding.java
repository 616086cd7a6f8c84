/*
 * Gives typed access to the capture-layouts action bar. The layout is inflated, then bind()
 * resolves four children against the CaptureLayoutsActionView root: back icon, progress indicator,
 * next and title. Code that already has an inflated tree can skip inflate() and call bind()
 * directly, and both paths share the same checks and error.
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
import com.renlabex.families.android.view.capture.layouts.CaptureLayoutsActionView;
import com.renlabex.families.android.view.text.MaterialIconTextView;
import com.renlabex.families.android.view.text.MediumTextView;

public final class ActionBarCaptureLayoutsBinding implements ViewBinding {
  /**
   * The root is kept private and exposed through getRoot(), which returns the specific action-view
   * type rather than plain View.
   */
  @NonNull
  private final CaptureLayoutsActionView rootView;

  @NonNull
  public final MaterialIconTextView back;

  @NonNull
  public final IndeterminateProgressView indeterminate;

  @NonNull
  public final MediumTextView next;

  @NonNull
  public final MediumTextView title;

  private ActionBarCaptureLayoutsBinding(@NonNull CaptureLayoutsActionView rootView,
      @NonNull MaterialIconTextView back, @NonNull IndeterminateProgressView indeterminate,
      @NonNull MediumTextView next, @NonNull MediumTextView title) {
    this.rootView = rootView;
    this.back = back;
    this.indeterminate = indeterminate;
    this.next = next;
    this.title = title;
  }

  @Override
  @NonNull
  public CaptureLayoutsActionView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarCaptureLayoutsBinding inflate(@NonNull LayoutInflater inflater) {
    // This is equivalent to calling the three-argument form with a null parent and false, so the
    // result is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarCaptureLayoutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true, the root is added afterwards
    // with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.action_bar_capture_layouts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarCaptureLayoutsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, and a null result breaks out of this labelled block before the
    // constructor runs. So only a tree holding every required child yields a binding.
    missingId: {
      id = R.id.back;
      MaterialIconTextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.indeterminate;
      IndeterminateProgressView indeterminate = ViewBindings.findChildViewById(rootView, id);
      if (indeterminate == null) {
        break missingId;
      }

      id = R.id.next;
      MediumTextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.title;
      MediumTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is a different view class.
      return new ActionBarCaptureLayoutsBinding((CaptureLayoutsActionView) rootView, back,
          indeterminate, next, title);
    }
    // If indeterminate is absent, id still holds R.id.indeterminate after the break, so the
    // message names that entry and not a later one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
