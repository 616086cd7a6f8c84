/*
 * Fills the two view fields of a StickersFragment from its inflated layout, and nulls them again
 * on unbind.
 */
package com.renlabex.families.android.fragment.sticker;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.stickers.StickersRecyclerView;

public final class StickersFragment_ViewBinding implements Unbinder {

  private StickersFragment target;

  public StickersFragment_ViewBinding(StickersFragment target, View source) {
    this.target = target;

    // Both lookups throw if the layout lacks the id, so a missing view fails at bind time.
    target.indeterminate = Utils.findRequiredView(source, R.id.indeterminate, "field 'indeterminate'");
    target.stickersRecycler = Utils.findRequiredViewAsType(source, R.id.stickers_recycler, "field 'stickersRecycler'", StickersRecyclerView.class);
  }

  @Override
  public void unbind() {
    StickersFragment target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indeterminate = null;
    target.stickersRecycler = null;
  }
}
