/*
 * Fills the category holder's title and nested pack-list fields from the inflated row, failing if
 * either view is missing or has the wrong type. Unbind clears both fields again.
 */
package com.renlabex.families.android.view.store;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class ArtworkCategoryViewHolder_ViewBinding implements Unbinder {
  private ArtworkCategoryViewHolder target;

  public ArtworkCategoryViewHolder_ViewBinding(ArtworkCategoryViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", ArtworkPacksRecyclerView.class);
  }

  @Override
  public void unbind() {
    ArtworkCategoryViewHolder target = this.target;
    // A second unbind is rejected with an exception rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerView = null;
  }
}
