/*
 * Binds the text overlay's recycler view field and registers a debounced click listener on the
 * overlay root that calls onAbsorbClick; unbind clears both exactly once.
 */
package com.renlabex.families.android.eccehomo.view.overlay;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;
import com.renlabex.families.android.eccehomo.view.text.EcceHomoSelectTextRecyclerView;

public class EcceHomoSelectTextOverlayView_ViewBinding implements Unbinder {
  private EcceHomoSelectTextOverlayView target;

  /**
   * The root view itself, because the click target has no id; kept so unbind can clear its
   * listener.
   */
  private View viewSource;

  public EcceHomoSelectTextOverlayView_ViewBinding(EcceHomoSelectTextOverlayView target) {
    this(target, target);
  }

  public EcceHomoSelectTextOverlayView_ViewBinding(final EcceHomoSelectTextOverlayView target, View source) {
    this.target = target;

    // Throws if R.id.select_text is missing or is not an EcceHomoSelectTextRecyclerView.
    target.selectTextRecyclerView = Utils.findRequiredViewAsType(source, R.id.select_text, "field 'selectTextRecyclerView'", EcceHomoSelectTextRecyclerView.class);
    viewSource = source;
    source.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAbsorbClick();
      }
    });
  }

  @Override public void unbind() {
    EcceHomoSelectTextOverlayView target = this.target;
    // A repeated unbind throws instead of running the cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectTextRecyclerView = null;

    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
