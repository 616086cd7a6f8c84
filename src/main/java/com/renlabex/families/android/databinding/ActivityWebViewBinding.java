/*
 * Inflates or binds the activity_web_view layout and exposes two FrameLayout children beside the
 * root, a fragment container and a toolbar container wrapper. bind looks up both before building
 * the instance, so both fields are non-null or the call throws.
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

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameLayout toolbarContainerWrapper;

  private ActivityWebViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull FrameLayout toolbarContainerWrapper) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.toolbarContainerWrapper = toolbarContainerWrapper;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // fragment_container is looked up before toolbar_container_wrapper. If both are absent, only
    // fragment_container is named in the exception, because the block exits at the first null.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_container_wrapper;
      // The search walks rootView's children in order and returns the first view found with this
      // id.
      FrameLayout toolbarContainerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainerWrapper == null) {
        break missingId;
      }

      return new ActivityWebViewBinding((FrameLayout) rootView, fragmentContainer,
          toolbarContainerWrapper);
    }
    // getResourceName turns the int id into its resource name, so the message shows for example
    // id/toolbar_container_wrapper rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
