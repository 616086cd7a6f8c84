/*
 * Binds the eccehomo_select_artwork_container_contents layout after its views are inflated
 * straight into a given parent, so the parent view serves as the binding's root. There is no
 * parentless inflate: a parent is mandatory and the inflater attaches the content to it. bind then
 * finds a select_artwork_recycler_view and a select_artwork_toolbar below that parent and throws
 * on the first one missing.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.eccehomo.view.art.EcceHomoSelectArtworkRecyclerView;
import com.renlabex.families.android.eccehomo.view.art.EcceHomoSelectArtworkToolbarView;

public final class EccehomoSelectArtworkContainerContentsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EcceHomoSelectArtworkRecyclerView selectArtworkRecyclerView;

  @NonNull
  public final EcceHomoSelectArtworkToolbarView selectArtworkToolbar;

  private EccehomoSelectArtworkContainerContentsBinding(@NonNull View rootView,
      @NonNull EcceHomoSelectArtworkRecyclerView selectArtworkRecyclerView,
      @NonNull EcceHomoSelectArtworkToolbarView selectArtworkToolbar) {
    this.rootView = rootView;
    this.selectArtworkRecyclerView = selectArtworkRecyclerView;
    this.selectArtworkToolbar = selectArtworkToolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EccehomoSelectArtworkContainerContentsBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The explicit check fails fast with a named message even though parent is annotated @NonNull.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent and returns parent, which is why bind receives
    // parent rather than a new root.
    inflater.inflate(R.layout.eccehomo_select_artwork_container_contents, parent);
    return bind(parent);
  }

  @NonNull
  public static EccehomoSelectArtworkContainerContentsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.select_artwork_recycler_view;
      EcceHomoSelectArtworkRecyclerView selectArtworkRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (selectArtworkRecyclerView == null) {
        break missingId;
      }

      id = R.id.select_artwork_toolbar;
      EcceHomoSelectArtworkToolbarView selectArtworkToolbar = ViewBindings.findChildViewById(rootView, id);
      if (selectArtworkToolbar == null) {
        break missingId;
      }

      // rootView is kept as a plain View without a cast, so any parent type is accepted.
      return new EccehomoSelectArtworkContainerContentsBinding(rootView, selectArtworkRecyclerView,
          selectArtworkToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
