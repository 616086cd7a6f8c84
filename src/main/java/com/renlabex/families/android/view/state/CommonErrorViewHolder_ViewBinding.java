/*
 * Finds the CommonErrorView with id error in the holder's item view, assigns it to the holder, and
 * clears it in unbind.
 */
package com.renlabex.families.android.view.state;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class CommonErrorViewHolder_ViewBinding implements Unbinder {
  private CommonErrorViewHolder target;

  public CommonErrorViewHolder_ViewBinding(CommonErrorViewHolder target, View source) {
    this.target = target;

    target.error = Utils.findRequiredViewAsType(source, R.id.error, "field 'error'", CommonErrorView.class);
  }

  @Override
  public void unbind() {
    CommonErrorViewHolder target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.error = null;
  }
}
