/*
 * Connects CaptureMomentFragment's ecceHomoView field to the view with id ecce_homo inside the
 * inflated layout, and clears the field again on unbind. Binding happens in the constructor, and
 * unbind may be called only once.
 */
package com.renlabex.families.android.fragment.capture.moment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;
import com.renlabex.families.android.eccehomo.view.EcceHomoView;

public final class CaptureMomentFragment_ViewBinding implements Unbinder {
  private CaptureMomentFragment target;

  public CaptureMomentFragment_ViewBinding(CaptureMomentFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or if the view is not an EcceHomoView.
    target.ecceHomoView = Utils.findRequiredViewAsType(source, R.id.ecce_homo, "field 'ecceHomoView'", EcceHomoView.class);
  }

  @Override
  public void unbind() {
    CaptureMomentFragment target = this.target;
    // A second unbind fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ecceHomoView = null;
  }
}
