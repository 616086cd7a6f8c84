/*
 * Wires two required child views of an EcceHomoFilterActionView, R.id.success and
 * R.id.destructive, to its onSuccessfulActionClicked and onDestructiveActionClicked methods
 * through debouncing click listeners, and clears that wiring in unbind. Construction fails if
 * either id cannot be found under the source view, and unbind may run only once per binding.
 */
package com.renlabex.families.android.eccehomo.view.toolbar;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public class EcceHomoFilterActionView_ViewBinding implements Unbinder {
  private EcceHomoFilterActionView target;

  private View view7f0a040b;

  private View view7f0a0166;

  /**
   * Uses the view itself as the source, so both ids are looked up among its own descendants.
   */
  public EcceHomoFilterActionView_ViewBinding(EcceHomoFilterActionView target) {
    this(target, target);
  }

  public EcceHomoFilterActionView_ViewBinding(final EcceHomoFilterActionView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.success, "method 'onSuccessfulActionClicked'");
    view7f0a040b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSuccessfulActionClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.destructive, "method 'onDestructiveActionClicked'");
    view7f0a0166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDestructiveActionClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws here rather than calling setOnClickListener on fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0a040b.setOnClickListener(null);
    view7f0a040b = null;
    view7f0a0166.setOnClickListener(null);
    view7f0a0166 = null;
  }
}
