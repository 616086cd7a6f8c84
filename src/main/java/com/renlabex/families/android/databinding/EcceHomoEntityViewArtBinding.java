/*
 * Binds a layout whose root is an EcceHomoEntityView wrapping one EcceHomoEntityArtView with the
 * id view. inflate loads the layout and calls bind. bind either throws because the child is
 * missing or returns the pair of root and child.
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
import com.renlabex.families.android.eccehomo.view.art.EcceHomoEntityArtView;
import com.renlabex.families.android.eccehomo.view.entity.EcceHomoEntityView;

public final class EcceHomoEntityViewArtBinding implements ViewBinding {
  @NonNull
  private final EcceHomoEntityView rootView;

  @NonNull
  public final EcceHomoEntityArtView view;

  private EcceHomoEntityViewArtBinding(@NonNull EcceHomoEntityView rootView,
      @NonNull EcceHomoEntityArtView view) {
    this.rootView = rootView;
    this.view = view;
  }

  @Override
  @NonNull
  public EcceHomoEntityView getRoot() {
    return rootView;
  }

  @NonNull
  public static EcceHomoEntityViewArtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EcceHomoEntityViewArtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only shapes layout params. A true attachToParent
    // requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.ecce_homo_entity_view_art, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EcceHomoEntityViewArtBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.view;
      EcceHomoEntityArtView view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root must be an EcceHomoEntityView, or this cast throws ClassCastException after the
      // child lookup has succeeded.
      return new EcceHomoEntityViewArtBinding((EcceHomoEntityView) rootView, view);
    }
    // Only one id is checked, so a failure here always names the view id, in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
