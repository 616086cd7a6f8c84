/*
 * Gives typed access to the eccehomo_action_view_select_artwork layout, whose root is an
 * EcceHomoSelectArtActionView holding a MaterialIconTextView named destructive and a
 * MediumTextView named title. Both inflate overloads route through bind, which can also be called
 * on an already inflated view. Lookups run destructive first, then title, and the first one absent
 * ends the method with an exception, so a returned binding never has a null field.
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
import com.renlabex.families.android.eccehomo.view.toolbar.EcceHomoSelectArtActionView;
import com.renlabex.families.android.view.text.MaterialIconTextView;
import com.renlabex.families.android.view.text.MediumTextView;

public final class EccehomoActionViewSelectArtworkBinding implements ViewBinding {
  @NonNull
  private final EcceHomoSelectArtActionView rootView;

  @NonNull
  public final MaterialIconTextView destructive;

  @NonNull
  public final MediumTextView title;

  private EccehomoActionViewSelectArtworkBinding(
      @NonNull EcceHomoSelectArtActionView rootView, @NonNull MaterialIconTextView destructive,
      @NonNull MediumTextView title) {
    this.rootView = rootView;
    this.destructive = destructive;
    this.title = title;
  }

  @Override
  @NonNull
  public EcceHomoSelectArtActionView getRoot() {
    return rootView;
  }

  @NonNull
  public static EccehomoActionViewSelectArtworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EccehomoActionViewSelectArtworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still uses parent for layout parameters; the view is added
    // by hand below only when attachToParent is true, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.eccehomo_action_view_select_artwork, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EccehomoActionViewSelectArtworkBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.destructive;
      MaterialIconTextView destructive = ViewBindings.findChildViewById(rootView, id);
      if (destructive == null) {
        break missingId;
      }

      id = R.id.title;
      MediumTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast rather than searched, so a root that is not an
      // EcceHomoSelectArtActionView throws ClassCastException here.
      return new EccehomoActionViewSelectArtworkBinding((EcceHomoSelectArtActionView) rootView,
          destructive, title);
    }
    // Only reached by break; if title alone is absent, id was last set to R.id.title, so the
    // message names that id and not destructive.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
