/*
 * Looks up the required content_view child of EcceHomoActionStripView, checks that it is a
 * ViewGroup, and clears it on unbind. The one-argument constructor searches the strip itself. A
 * second unbind call throws.
 */
package com.renlabex.families.android.eccehomo.view.strip;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public class EcceHomoActionStripView_ViewBinding implements Unbinder {
  private EcceHomoActionStripView target;

  public EcceHomoActionStripView_ViewBinding(EcceHomoActionStripView target) {
    this(target, target);
  }

  public EcceHomoActionStripView_ViewBinding(EcceHomoActionStripView target, View source) {
    this.target = target;

    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    EcceHomoActionStripView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
  }
}
