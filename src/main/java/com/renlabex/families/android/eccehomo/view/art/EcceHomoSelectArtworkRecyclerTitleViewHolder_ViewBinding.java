/*
 * Connects EcceHomoSelectArtworkRecyclerTitleViewHolder to its layout. The constructor looks up
 * R.id.title in the row and stores it in the holder's title field; unbind clears that field and
 * the held target, so the holder no longer references the view.
 */
package com.renlabex.families.android.eccehomo.view.art;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class EcceHomoSelectArtworkRecyclerTitleViewHolder_ViewBinding implements Unbinder {
  private EcceHomoSelectArtworkRecyclerTitleViewHolder target;

  public EcceHomoSelectArtworkRecyclerTitleViewHolder_ViewBinding(EcceHomoSelectArtworkRecyclerTitleViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    EcceHomoSelectArtworkRecyclerTitleViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
