/*
 * Looks up the pack holder's card, title, image, animator and price views in the inflated row. It
 * checks that each view exists and, except for the card, that it has the expected type. Unbind
 * nulls all five fields and refuses to run twice.
 */
package com.renlabex.families.android.view.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class ArtworkPackViewHolder_ViewBinding implements Unbinder {
  private ArtworkPackViewHolder target;

  public ArtworkPackViewHolder_ViewBinding(ArtworkPackViewHolder target, View source) {
    this.target = target;

    target.card = Utils.findRequiredView(source, R.id.card, "field 'card'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.animator = Utils.findRequiredViewAsType(source, R.id.animator, "field 'animator'", ViewAnimator.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
  }

  @Override
  public void unbind() {
    ArtworkPackViewHolder target = this.target;
    // Clearing is one-shot: target is nulled before the fields, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.card = null;
    target.title = null;
    target.image = null;
    target.animator = null;
    target.price = null;
  }
}
