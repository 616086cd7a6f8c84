/*
 * Wraps the store layout, whose top element is itself an ArtworkCategoriesRecyclerView, so bind
 * performs no id lookup. The inflate overloads end in bind, which casts the root and stores it
 * both as the root and as the list field.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.store.ArtworkCategoriesRecyclerView;

public final class FragmentStoreBinding implements ViewBinding {
  @NonNull
  private final ArtworkCategoriesRecyclerView rootView;

  /**
   * This is the same object as rootView, exposed under the list's name.
   */
  @NonNull
  public final ArtworkCategoriesRecyclerView recyclerView;

  private FragmentStoreBinding(@NonNull ArtworkCategoriesRecyclerView rootView,
      @NonNull ArtworkCategoriesRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ArtworkCategoriesRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching; addView below attaches only on request.
    View root = inflater.inflate(R.layout.fragment_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreBinding bind(@NonNull View rootView) {
    // The explicit check raises a NullPointerException naming rootView before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException.
    ArtworkCategoriesRecyclerView recyclerView = (ArtworkCategoriesRecyclerView) rootView;

    return new FragmentStoreBinding((ArtworkCategoriesRecyclerView) rootView, recyclerView);
  }
}
