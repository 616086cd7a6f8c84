/*
 * Sets and clears the holder's view field. The constructor looks up R.id.item_view inside the
 * given source view and requires it to exist as a CommonOverflowMenuItemView; unbind sets the
 * field back to null.
 */
package com.renlabex.families.android.view.toolbar;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class CommonOverflowMenuItemViewHolder_ViewBinding implements Unbinder {
  private CommonOverflowMenuItemViewHolder target;

  @UiThread
  public CommonOverflowMenuItemViewHolder_ViewBinding(CommonOverflowMenuItemViewHolder target, View source) {
    this.target = target;

    target.view = Utils.findRequiredViewAsType(source, R.id.item_view, "field 'view'", CommonOverflowMenuItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonOverflowMenuItemViewHolder target = this.target;
    // A second unbind throws, because the first one has already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
  }
}
