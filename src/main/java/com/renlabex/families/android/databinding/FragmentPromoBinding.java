/*
 * Wraps the promo layout, whose top element is itself a PromoRecyclerView, so bind needs no child
 * lookup. The inflate overloads go through bind, which casts the root and stores it as both the
 * root and the list.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.store.promo.PromoRecyclerView;

public final class FragmentPromoBinding implements ViewBinding {
  @NonNull
  private final PromoRecyclerView rootView;

  /**
   * This is the same object as rootView, exposed under the list's name.
   */
  @NonNull
  public final PromoRecyclerView recyclerView;

  private FragmentPromoBinding(@NonNull PromoRecyclerView rootView,
      @NonNull PromoRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public PromoRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromoBinding bind(@NonNull View rootView) {
    // The explicit check raises a NullPointerException naming rootView before the cast can run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    PromoRecyclerView recyclerView = (PromoRecyclerView) rootView;

    return new FragmentPromoBinding((PromoRecyclerView) rootView, recyclerView);
  }
}
