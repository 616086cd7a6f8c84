/*
 * Binds the store_artwork_category layout: a LinearLayout root holding an ArtworkPacksRecyclerView
 * and a RegularTextView title. inflate inflates with the optional parent for layout params,
 * attaches only on request and then calls bind. bind resolves recycler_view and then title, and
 * builds the binding only if both exist; otherwise it throws and names the first missing id.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.store.ArtworkPacksRecyclerView;
import com.renlabex.families.android.view.text.RegularTextView;

public final class StoreArtworkCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ArtworkPacksRecyclerView recyclerView;

  @NonNull
  public final RegularTextView title;

  private StoreArtworkCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull ArtworkPacksRecyclerView recyclerView, @NonNull RegularTextView title) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreArtworkCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreArtworkCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; with attachToParent true it must be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.store_artwork_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreArtworkCategoryBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. When recycler_view is present but title is absent, the
    // break leaves id at R.id.title and the message reports that name.
    missingId: {
      id = R.id.recycler_view;
      ArtworkPacksRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      RegularTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The LinearLayout cast happens last, so missing children are reported before a wrong root
      // type.
      return new StoreArtworkCategoryBinding((LinearLayout) rootView, recyclerView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
