/*
 * Binds the eccehomo_overlay_select_artwork layout, whose root is an
 * EcceHomoSelectArtworkOverlayView holding a FrameLayout dismiss container and an
 * EcceHomoSelectArtworkContainerView. The inflate overloads differ only in whether a parent is
 * given and whether the new view is added to it; both pass the inflated root to bind. bind checks
 * dismiss_container before select_artwork and throws on the first one it cannot find, so a binding
 * is only created with both children present.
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
import com.renlabex.families.android.eccehomo.view.art.EcceHomoSelectArtworkContainerView;
import com.renlabex.families.android.eccehomo.view.overlay.EcceHomoSelectArtworkOverlayView;

public final class EccehomoOverlaySelectArtworkBinding implements ViewBinding {
  @NonNull
  private final EcceHomoSelectArtworkOverlayView rootView;

  @NonNull
  public final FrameLayout dismissContainer;

  @NonNull
  public final EcceHomoSelectArtworkContainerView selectArtwork;

  private EccehomoOverlaySelectArtworkBinding(@NonNull EcceHomoSelectArtworkOverlayView rootView,
      @NonNull FrameLayout dismissContainer,
      @NonNull EcceHomoSelectArtworkContainerView selectArtwork) {
    this.rootView = rootView;
    this.dismissContainer = dismissContainer;
    this.selectArtwork = selectArtwork;
  }

  @Override
  @NonNull
  public EcceHomoSelectArtworkOverlayView getRoot() {
    return rootView;
  }

  @NonNull
  public static EccehomoOverlaySelectArtworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EccehomoOverlaySelectArtworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the view is added by hand rather than
    // by the inflater.
    View root = inflater.inflate(R.layout.eccehomo_overlay_select_artwork, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EccehomoOverlaySelectArtworkBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.dismiss_container;
      FrameLayout dismissContainer = ViewBindings.findChildViewById(rootView, id);
      if (dismissContainer == null) {
        break missingId;
      }

      id = R.id.select_artwork;
      EcceHomoSelectArtworkContainerView selectArtwork = ViewBindings.findChildViewById(rootView, id);
      if (selectArtwork == null) {
        break missingId;
      }

      // The root itself is cast, not searched, so the layout's root element must be an
      // EcceHomoSelectArtworkOverlayView or a ClassCastException follows.
      return new EccehomoOverlaySelectArtworkBinding((EcceHomoSelectArtworkOverlayView) rootView,
          dismissContainer, selectArtwork);
    }
    // If both children are absent, the message names the dismiss_container id, the first lookup
    // tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
