/*
 * Connects the required R.id.destructive child of an EcceHomoSelectTextActionView to its
 * onDestructiveActionClicked method through a debouncing click listener. The unbind method removes
 * that listener and may run only once.
 */
package com.renlabex.families.android.eccehomo.view.toolbar;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public class EcceHomoSelectTextActionView_ViewBinding implements Unbinder {
  private EcceHomoSelectTextActionView target;

  private View view7f0a0166;

  /**
   * Passes the view itself as the source, so the id is found among its children.
   */
  public EcceHomoSelectTextActionView_ViewBinding(EcceHomoSelectTextActionView target) {
    this(target, target);
  }

  public EcceHomoSelectTextActionView_ViewBinding(final EcceHomoSelectTextActionView target, View source) {
    this.target = target;

    View view;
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
    // Calling unbind twice throws instead of dereferencing the nulled view field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0a0166.setOnClickListener(null);
    view7f0a0166 = null;
  }
}
