/*
 * Binds the artwork overlay's picker field and sends raw touch events on the dismiss container to
 * onTouchDismiss, passing back its result as the listener's consumed flag; unbind clears both
 * once.
 */
package com.renlabex.families.android.eccehomo.view.overlay;

import android.view.MotionEvent;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;
import com.renlabex.families.android.eccehomo.view.art.EcceHomoSelectArtworkContainerView;

public final class EcceHomoSelectArtworkOverlayView_ViewBinding implements Unbinder {
  private EcceHomoSelectArtworkOverlayView target;

  /**
   * Kept so unbind can detach the touch listener from the dismiss container.
   */
  private View view2131362161;

  public EcceHomoSelectArtworkOverlayView_ViewBinding(
      EcceHomoSelectArtworkOverlayView target) {
    this(target, target);
  }

  public EcceHomoSelectArtworkOverlayView_ViewBinding(
      final EcceHomoSelectArtworkOverlayView target, View source) {
    this.target = target;

    View view;
    target.selectArtwork = Utils.findRequiredViewAsType(source, R.id.select_artwork, "field 'selectArtwork'", EcceHomoSelectArtworkContainerView.class);
    view = Utils.findRequiredView(source, R.id.dismiss_container, "method 'onTouchDismiss'");
    view2131362161 = view;
    // A plain touch listener with no debouncing, so every MotionEvent in a gesture reaches the
    // handler.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouchDismiss(p1);
      }
    });
  }

  @Override public void unbind() {
    EcceHomoSelectArtworkOverlayView target = this.target;
    // Clearing target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectArtwork = null;

    view2131362161.setOnTouchListener(null);
    view2131362161 = null;
  }
}
