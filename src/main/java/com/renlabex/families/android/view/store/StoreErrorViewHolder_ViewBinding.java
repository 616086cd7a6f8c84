/*
 * Looks up the error row's description text and action view, failing on a missing view or a
 * wrongly typed description. Unbind clears both fields and may run only once.
 */
package com.renlabex.families.android.view.store;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class StoreErrorViewHolder_ViewBinding implements Unbinder {
  private StoreErrorViewHolder target;

  public StoreErrorViewHolder_ViewBinding(StoreErrorViewHolder target, View source) {
    this.target = target;

    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.action = Utils.findRequiredView(source, R.id.action, "field 'action'");
  }

  @Override
  public void unbind() {
    StoreErrorViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.description = null;
    target.action = null;
  }
}
