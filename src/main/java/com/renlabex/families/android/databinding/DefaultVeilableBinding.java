/*
 * Binds default_veilable, whose root is a VeilLayout exposed both through getRoot and as veil.
 * bind performs no child lookups, so it fails only on a null view or on a root that is not a
 * VeilLayout.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renlabex.families.android.R;
import com.renlabex.families.android.ui.skeleton.VeilLayout;

public final class DefaultVeilableBinding implements ViewBinding {
  @NonNull
  private final VeilLayout rootView;

  @NonNull
  public final VeilLayout veil;

  private DefaultVeilableBinding(@NonNull VeilLayout rootView, @NonNull VeilLayout veil) {
    this.rootView = rootView;
    this.veil = veil;
  }

  @Override
  @NonNull
  public VeilLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultVeilableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultVeilableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the VeilLayout comes back as root instead of parent. When
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.default_veilable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultVeilableBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException for any other view type.
    VeilLayout veil = (VeilLayout) rootView;

    return new DefaultVeilableBinding((VeilLayout) rootView, veil);
  }
}
