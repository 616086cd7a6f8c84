/*
 * Binds the eccehomo_include_image_view layout, whose root is an EcceHomoImageView containing a
 * deleted-entity layout, an entity layout, a FrameLayout image container and an
 * EcceHomoGLSurfaceView. Inflation through either overload ends in bind, which resolves the
 * children by id in the order deleted_entity_layout, entity_layout, image_container, surface_view
 * and stops at the first absent one with a NullPointerException naming it. The imageView field is
 * not looked up at all: it is the root view itself, so getRoot and imageView return the same
 * object.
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
import com.renlabex.families.android.eccehomo.view.EcceHomoGLSurfaceView;
import com.renlabex.families.android.eccehomo.view.EcceHomoImageView;
import com.renlabex.families.android.eccehomo.view.entity.EcceHomoDeletedEntityLayout;
import com.renlabex.families.android.eccehomo.view.entity.EcceHomoEntityLayout;

public final class EccehomoIncludeImageViewBinding implements ViewBinding {
  @NonNull
  private final EcceHomoImageView rootView;

  @NonNull
  public final EcceHomoDeletedEntityLayout deletedEntityLayout;

  @NonNull
  public final EcceHomoEntityLayout entityLayout;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final EcceHomoImageView imageView;

  @NonNull
  public final EcceHomoGLSurfaceView surfaceView;

  private EccehomoIncludeImageViewBinding(@NonNull EcceHomoImageView rootView,
      @NonNull EcceHomoDeletedEntityLayout deletedEntityLayout,
      @NonNull EcceHomoEntityLayout entityLayout, @NonNull FrameLayout imageContainer,
      @NonNull EcceHomoImageView imageView, @NonNull EcceHomoGLSurfaceView surfaceView) {
    this.rootView = rootView;
    this.deletedEntityLayout = deletedEntityLayout;
    this.entityLayout = entityLayout;
    this.imageContainer = imageContainer;
    this.imageView = imageView;
    this.surfaceView = surfaceView;
  }

  @Override
  @NonNull
  public EcceHomoImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static EccehomoIncludeImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EccehomoIncludeImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent; with false the caller is left to add getRoot to
    // a container.
    View root = inflater.inflate(R.layout.eccehomo_include_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EccehomoIncludeImageViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.deleted_entity_layout;
      EcceHomoDeletedEntityLayout deletedEntityLayout = ViewBindings.findChildViewById(rootView, id);
      if (deletedEntityLayout == null) {
        break missingId;
      }

      id = R.id.entity_layout;
      EcceHomoEntityLayout entityLayout = ViewBindings.findChildViewById(rootView, id);
      if (entityLayout == null) {
        break missingId;
      }

      id = R.id.image_container;
      FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      // The root is reused here as imageView, so this cast fails with ClassCastException when bind
      // gets a root that is not an EcceHomoImageView, before surface_view is even checked.
      EcceHomoImageView imageView = (EcceHomoImageView) rootView;

      id = R.id.surface_view;
      EcceHomoGLSurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      return new EccehomoIncludeImageViewBinding((EcceHomoImageView) rootView, deletedEntityLayout,
          entityLayout, imageContainer, imageView, surfaceView);
    }
    // id holds whichever lookup failed; for example, with the first three children present and no
    // surface view, id is R.id.surface_view when the break lands here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
