/*
 * Assigns ChildrenFragment's three bound view fields from views found by id under the given root,
 * and clears them in unbind. Required lookups are used, so a missing id fails at bind time instead
 * of leaving a field null.
 */
package com.renlabex.families.android.fragment.onboard.children;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class ChildrenFragment_ViewBinding implements Unbinder {
  private ChildrenFragment target;

  public ChildrenFragment_ViewBinding(ChildrenFragment target, View source) {
    this.target = target;

    target.addChild = Utils.findRequiredView(source, R.id.add, "field 'addChild'");
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.childrenContainer = Utils.findRequiredViewAsType(source, R.id.children_container, "field 'childrenContainer'", LinearLayout.class);
  }

  @Override public void unbind() {
    ChildrenFragment target = this.target;
    // Unbinding is allowed once; a second call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addChild = null;
    target.scrollView = null;
    target.childrenContainer = null;
  }
}
