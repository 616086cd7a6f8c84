/*
 * Binding for EcceHomoView in ButterKnife's generated form. The constructor finds the overlay
 * container, image container, loading indicator and strip container by id in the source view and
 * assigns them to the target's fields. It fails if any of them is missing. unbind sets all four to
 * null. Three lookups also check the view's type.
 */
package com.renlabex.families.android.eccehomo.view;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;
import com.renlabex.families.android.eccehomo.view.overlay.EcceHomoOverlayContainerView;
import com.renlabex.families.android.eccehomo.view.strip.EcceHomoStripContainerView;

public final class EcceHomoView_ViewBinding implements Unbinder {
  private EcceHomoView target;

  public EcceHomoView_ViewBinding(EcceHomoView target) {
    // With the target as its own source, the ids are searched among the contents it has inflated.
    this(target, target);
  }

  public EcceHomoView_ViewBinding(EcceHomoView target, View source) {
    this.target = target;

    target.overlayContainerView = Utils.findRequiredViewAsType(source, R.id.overlay_view, "field 'overlayContainerView'", EcceHomoOverlayContainerView.class);
    target.imageViewContainer = Utils.findRequiredViewAsType(source, R.id.image_view_container, "field 'imageViewContainer'", FrameLayout.class);
    // The field is declared as a plain View, so this lookup checks presence only, not type.
    target.imageIndeterminate = Utils.findRequiredView(source, R.id.image_indeterminate, "field 'imageIndeterminate'");
    target.stripContainerView = Utils.findRequiredViewAsType(source, R.id.strip_container_view, "field 'stripContainerView'", EcceHomoStripContainerView.class);
  }

  @Override
  public void unbind() {
    EcceHomoView target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.overlayContainerView = null;
    target.imageViewContainer = null;
    target.imageIndeterminate = null;
    target.stripContainerView = null;
  }
}
