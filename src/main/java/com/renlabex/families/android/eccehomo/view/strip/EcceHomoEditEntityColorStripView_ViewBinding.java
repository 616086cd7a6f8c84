/*
 * Binds the color_select recycler of EcceHomoEditEntityColorStripView and wires the success,
 * destructive and action_container views to their click handlers. Each clickable view is kept in
 * its own field (view2131362827, view2131362150, view2131361856) so that unbind can detach its
 * listener. All lookups are required, and the recycler is checked against
 * EcceHomoEntityColorSelectRecyclerView.
 */
package com.renlabex.families.android.eccehomo.view.strip;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;
import com.renlabex.families.android.eccehomo.view.entity.EcceHomoEntityColorSelectRecyclerView;

public class EcceHomoEditEntityColorStripView_ViewBinding implements Unbinder {
  private EcceHomoEditEntityColorStripView target;

  private View view2131362827;
  private View view2131362150;
  private View view2131361856;

  public EcceHomoEditEntityColorStripView_ViewBinding(EcceHomoEditEntityColorStripView target) {
    this(target, target);
  }

  /**
   * target is final because the three anonymous listeners capture it.
   */
  public EcceHomoEditEntityColorStripView_ViewBinding(final EcceHomoEditEntityColorStripView target, View source) {
    this.target = target;

    target.colorSelectRecyclerView = Utils.findRequiredViewAsType(source, R.id.color_select, "field 'colorSelectRecyclerView'", EcceHomoEntityColorSelectRecyclerView.class);
    // This one local variable holds each looked-up view in turn before the view is stored in its
    // field.
    View view;
    view = Utils.findRequiredView(source, R.id.success, "method 'onSuccessClicked'");
    view2131362827 = view;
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
    view = Utils.findRequiredView(source, R.id.action_container, "method 'onAbsorbClicked'");
    view2131361856 = view;
    // The handler does nothing, but setting a listener makes action_container clickable, so clicks
    // on it are consumed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAbsorbClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EcceHomoEditEntityColorStripView target = this.target;
    // A second unbind call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.colorSelectRecyclerView = null;

    // Each stored view has its listener removed before its field is nulled, so none of them calls
    // back into the cleared target.
    view2131362827.setOnClickListener(null);
    view2131362827 = null;
    view2131362150.setOnClickListener(null);
    view2131362150 = null;
    view2131361856.setOnClickListener(null);
    view2131361856 = null;
  }
}
