/*
 * Binding helper in ButterKnife's generated form. The constructor finds both entity layouts by id
 * in the source view and assigns them to the target's fields, and fails if either is missing or
 * has the wrong type. unbind clears those fields again.
 */
package com.renlabex.families.android.eccehomo.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;
import com.renlabex.families.android.eccehomo.view.entity.EcceHomoDeletedEntityLayout;
import com.renlabex.families.android.eccehomo.view.entity.EcceHomoEntityLayout;

public final class EcceHomoImageView_ViewBinding implements Unbinder {
  private EcceHomoImageView target;

  public EcceHomoImageView_ViewBinding(EcceHomoImageView target) {
    // Passing the target as its own source searches the target's own view hierarchy.
    this(target, target);
  }

  public EcceHomoImageView_ViewBinding(EcceHomoImageView target, View source) {
    this.target = target;

    target.entityLayout = Utils.findRequiredViewAsType(source, R.id.entity_layout, "field 'entityLayout'", EcceHomoEntityLayout.class);
    target.deletedEntityLayout = Utils.findRequiredViewAsType(source, R.id.deleted_entity_layout, "field 'deletedEntityLayout'", EcceHomoDeletedEntityLayout.class);
  }

  @Override
  public void unbind() {
    EcceHomoImageView target = this.target;
    // Unbinding a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.entityLayout = null;
    target.deletedEntityLayout = null;
  }
}
