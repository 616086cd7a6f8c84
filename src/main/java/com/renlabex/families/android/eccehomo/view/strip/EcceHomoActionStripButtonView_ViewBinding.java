/*
 * Attaches and clears the three child views of EcceHomoActionStripButtonView by id. The
 * two-argument constructor looks up each id in source and fails if one is missing. unbind nulls
 * the fields and may run only once.
 */
package com.renlabex.families.android.eccehomo.view.strip;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public class EcceHomoActionStripButtonView_ViewBinding implements Unbinder {
  private EcceHomoActionStripButtonView target;

  public EcceHomoActionStripButtonView_ViewBinding(EcceHomoActionStripButtonView target) {
    // The button is itself the source in which its children are searched.
    this(target, target);
  }

  public EcceHomoActionStripButtonView_ViewBinding(EcceHomoActionStripButtonView target,
      View source) {
    this.target = target;

    target.contents = Utils.findRequiredView(source, R.id.contents, "field 'contents'");
    // findRequiredViewAsType also checks that the found view is an ImageView, and the next line
    // checks for a TextView.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    EcceHomoActionStripButtonView target = this.target;
    // Once target is cleared, any further unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contents = null;
    target.icon = null;
    target.text = null;
  }
}
