/*
 * Fills EcceHomoSelectArtworkRecyclerView.minColumnWidth with the
 * ecce_homo_select_artwork_min_width dimension, converted to whole pixels. The view-only and
 * View-source constructors both reduce to the Context constructor.
 */
package com.renlabex.families.android.eccehomo.view.art;

import android.content.Context;
import android.view.View;

import butterknife.Unbinder;

import com.renlabex.families.android.R;

public final class EcceHomoSelectArtworkRecyclerView_ViewBinding implements Unbinder {
  public EcceHomoSelectArtworkRecyclerView_ViewBinding(EcceHomoSelectArtworkRecyclerView target) {
    this(target, target.getContext());
  }

  @Deprecated
  public EcceHomoSelectArtworkRecyclerView_ViewBinding(EcceHomoSelectArtworkRecyclerView target,
      View source) {
    this(target, source.getContext());
  }

  public EcceHomoSelectArtworkRecyclerView_ViewBinding(EcceHomoSelectArtworkRecyclerView target,
      Context context) {
    target.minColumnWidth = context.getResources().getDimensionPixelSize(R.dimen.ecce_homo_select_artwork_min_width);
  }

  /**
   * There is nothing to release here: only a primitive field was set, and no listener was
   * attached.
   */
  @Override
  public void unbind() {
  }
}
