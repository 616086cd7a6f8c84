/*
 * Binds EcceHomoAdjustStripView's adjust SeekBar and routes clicks on the success and destructive
 * views to its handlers. Those two views are kept in fields so that unbind can detach their
 * listeners. Every lookup is required, so a layout missing any of these ids fails in the
 * constructor.
 */
package com.renlabex.families.android.eccehomo.view.strip;

import android.view.View;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public class EcceHomoAdjustStripView_ViewBinding implements Unbinder {
  private EcceHomoAdjustStripView target;

  private View view2131362827;
  private View view2131362150;

  public EcceHomoAdjustStripView_ViewBinding(EcceHomoAdjustStripView target) {
    this(target, target);
  }

  /**
   * target is final because the anonymous click listeners capture it.
   */
  public EcceHomoAdjustStripView_ViewBinding(final EcceHomoAdjustStripView target, View source) {
    this.target = target;

    target.adjust = Utils.findRequiredViewAsType(source, R.id.adjust, "field 'adjust'", SeekBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.success, "method 'onSuccessClicked'");
    view2131362827 = view;
    // DebouncingOnClickListener passes a click on to doClick only while its debounce gate is open;
    // it closes the gate on each accepted click and reopens it shortly after.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSuccessClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.destructive, "method 'onDestructiveClicked'");
    view2131362150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDestructiveClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EcceHomoAdjustStripView target = this.target;
    // A second unbind call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adjust = null;

    // The listeners are removed so these views stop calling handlers on a target whose fields have
    // been cleared.
    view2131362827.setOnClickListener(null);
    view2131362827 = null;
    view2131362150.setOnClickListener(null);
    view2131362150 = null;
  }
}
