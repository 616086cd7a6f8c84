/*
 * Connects a StickersActionView to its back control. The constructor finds R.id.back inside the
 * source view, keeps it, and installs a debouncing click listener that forwards the view to
 * onBackClicked. unbind removes that listener and drops both the target and the view reference.
 */
package com.renlabex.families.android.view.stickers;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public class StickersActionView_ViewBinding implements Unbinder {
  private StickersActionView target;

  private View view7f0a009a;

  public StickersActionView_ViewBinding(StickersActionView target) {
    this(target, target);
  }

  public StickersActionView_ViewBinding(final StickersActionView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClicked'");
    view7f0a009a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws here because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0a009a.setOnClickListener(null);
    view7f0a009a = null;
  }
}
