/*
 * Fills the container's toolbar and recycler fields by looking up their IDs in a source view, and
 * nulls both fields again on unbind.
 */
package com.renlabex.families.android.eccehomo.view.art;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class EcceHomoSelectArtworkContainerView_ViewBinding implements Unbinder {

  private EcceHomoSelectArtworkContainerView target;

  public EcceHomoSelectArtworkContainerView_ViewBinding(
      EcceHomoSelectArtworkContainerView target) {
    // Uses the target itself as the view to search, so both children must sit inside the
    // container.
    this(target, target);
  }

  public EcceHomoSelectArtworkContainerView_ViewBinding(EcceHomoSelectArtworkContainerView target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is absent or the view has another type, and its
    // message names the field.
    target.toolbarView =
        Utils.findRequiredViewAsType(source, R.id.select_artwork_toolbar, "field 'toolbarView'",
            EcceHomoSelectArtworkToolbarView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.select_artwork_recycler_view,
        "field 'recyclerView'", EcceHomoSelectArtworkRecyclerView.class);
  }

  @Override
  public void unbind() {
    EcceHomoSelectArtworkContainerView target = this.target;
    // A second unbind throws. Nulling target first means the binding no longer holds the
    // container.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarView = null;
    target.recyclerView = null;
  }
}
