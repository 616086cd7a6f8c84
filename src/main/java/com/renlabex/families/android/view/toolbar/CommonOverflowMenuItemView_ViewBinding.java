/*
 * Sets and clears the icon and title fields of a CommonOverflowMenuItemView by looking them up
 * with the platform android.R ids. Both views are required, so a child that is missing or of the
 * wrong type fails at binding time.
 */
package com.renlabex.families.android.view.toolbar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class CommonOverflowMenuItemView_ViewBinding implements Unbinder {
  private CommonOverflowMenuItemView target;

  @UiThread
  public CommonOverflowMenuItemView_ViewBinding(CommonOverflowMenuItemView target) {
    // The single-argument form searches the row view's own children.
    this(target, target);
  }

  @UiThread
  public CommonOverflowMenuItemView_ViewBinding(CommonOverflowMenuItemView target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, android.R.id.icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, android.R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonOverflowMenuItemView target = this.target;
    // Clearing target first makes any later unbind throw instead of quietly doing nothing a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.title = null;
  }
}
