/*
 * Binds the contents of an image view screen: a progress indicator, an image container, an overlay
 * container and a strip container. Here inflate requires a parent, inflates the layout straight
 * into it, and then binds the parent itself, so getRoot returns the caller's container rather than
 * a new view. bind checks the four children in a fixed order and throws on the first one that is
 * missing.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.eccehomo.view.overlay.EcceHomoOverlayContainerView;
import com.renlabex.families.android.eccehomo.view.strip.EcceHomoStripContainerView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class EccehomoviewContentsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialProgressBar imageIndeterminate;

  @NonNull
  public final FrameLayout imageViewContainer;

  @NonNull
  public final EcceHomoOverlayContainerView overlayView;

  @NonNull
  public final EcceHomoStripContainerView stripContainerView;

  private EccehomoviewContentsBinding(@NonNull View rootView,
      @NonNull MaterialProgressBar imageIndeterminate, @NonNull FrameLayout imageViewContainer,
      @NonNull EcceHomoOverlayContainerView overlayView,
      @NonNull EcceHomoStripContainerView stripContainerView) {
    this.rootView = rootView;
    this.imageIndeterminate = imageIndeterminate;
    this.imageViewContainer = imageViewContainer;
    this.overlayView = overlayView;
    this.stripContainerView = stripContainerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // This is the view that was handed to bind. After inflate it is the parent passed in, which
    // can also hold children not described by this layout.
    return rootView;
  }

  @NonNull
  public static EccehomoviewContentsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so no addView call is needed
    // and the same views can then be found by searching parent.
    inflater.inflate(R.layout.eccehomoview_contents, parent);
    return bind(parent);
  }

  @NonNull
  public static EccehomoviewContentsBinding bind(@NonNull View rootView) {
      int id;
      // id is updated before each lookup, so the exception after the block names the first missing
      // view. The order is image_indeterminate, image_view_container, overlay_view, then
      // strip_container_view.
      missingId: {
          id = R.id.image_indeterminate;
          MaterialProgressBar imageIndeterminate = ViewBindings.findChildViewById(rootView, R.id.image_indeterminate);
          if (imageIndeterminate == null) {
              break missingId;
          }

          id = R.id.image_view_container;
          FrameLayout imageViewContainer = ViewBindings.findChildViewById(rootView, R.id.image_view_container);
          if (imageViewContainer == null) {
              break missingId;
          }

          id = R.id.overlay_view;
          EcceHomoOverlayContainerView overlayView = ViewBindings.findChildViewById(rootView, R.id.overlay_view);
          if (overlayView == null) {
              break missingId;
          }

          id = R.id.strip_container_view;
          EcceHomoStripContainerView stripContainerView = ViewBindings.findChildViewById(rootView, R.id.strip_container_view);
          if (stripContainerView == null) {
              break missingId;
          }

          return new EccehomoviewContentsBinding(rootView, imageIndeterminate,
              imageViewContainer, overlayView, stripContainerView);
      }
      // getResourceName turns the numeric id into its full resource name for the exception
      // message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
