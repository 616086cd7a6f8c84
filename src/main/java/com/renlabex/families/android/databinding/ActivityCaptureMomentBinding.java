/*
 * Binds activity_capture_moment: bind looks up a plain View named disabler and an EcceHomoToolbar
 * under a FrameLayout root, and inflate supplies that root after building the layout. Both lookups
 * must succeed before the binding is made; otherwise the missing child's resource name is thrown
 * in a NullPointerException.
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
import com.renlabex.families.android.eccehomo.view.toolbar.EcceHomoToolbar;

public final class ActivityCaptureMomentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Held as a plain View, so only View methods such as visibility or click handling are available
   * through this field without a cast.
   */
  @NonNull
  public final View disabler;

  @NonNull
  public final EcceHomoToolbar toolbar;

  private ActivityCaptureMomentBinding(@NonNull FrameLayout rootView, @NonNull View disabler,
      @NonNull EcceHomoToolbar toolbar) {
    this.rootView = rootView;
    this.disabler = disabler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCaptureMomentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCaptureMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_capture_moment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCaptureMomentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // disabler is checked first, so if both children are missing the message names disabler, not
      // toolbar.
      id = R.id.disabler;
      View disabler = ViewBindings.findChildViewById(rootView, id);
      if (disabler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      EcceHomoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The FrameLayout cast happens only here, after both children were found, so a wrong root
      // type surfaces as ClassCastException rather than as a missing-id error.
      return new ActivityCaptureMomentBinding((FrameLayout) rootView, disabler, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
