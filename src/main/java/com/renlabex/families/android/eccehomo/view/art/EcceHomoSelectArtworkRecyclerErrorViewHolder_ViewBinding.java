/*
 * Sets the error holder's message and action fields by looking up their IDs in the source view,
 * and nulls both fields on unbind.
 */
package com.renlabex.families.android.eccehomo.view.art;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class EcceHomoSelectArtworkRecyclerErrorViewHolder_ViewBinding implements Unbinder {

  private EcceHomoSelectArtworkRecyclerErrorViewHolder target;

  public EcceHomoSelectArtworkRecyclerErrorViewHolder_ViewBinding(
      EcceHomoSelectArtworkRecyclerErrorViewHolder target, View source) {
    this.target = target;

    // The message view must be a TextView, while the action view may be any View.
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    target.action = Utils.findRequiredView(source, R.id.action, "field 'action'");
  }

  @Override
  public void unbind() {
    EcceHomoSelectArtworkRecyclerErrorViewHolder target = this.target;
    // A second unbind throws; target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message = null;
    target.action = null;
  }
}
