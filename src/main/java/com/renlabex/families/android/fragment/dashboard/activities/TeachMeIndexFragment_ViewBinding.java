/*
 * Copies the swipe-refresh and recycler views from the inflated layout into the fragment's fields,
 * and clears those fields again on unbind.
 */
package com.renlabex.families.android.fragment.dashboard.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.activity.TeachMeRecyclerView;
import com.renlabex.families.android.view.activity.TeachMeRefreshLayout;

public final class TeachMeIndexFragment_ViewBinding implements Unbinder {
  private TeachMeIndexFragment target;

  public TeachMeIndexFragment_ViewBinding(TeachMeIndexFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so the
    // layout must contain both views with these classes.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'refreshLayout'", TeachMeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", TeachMeRecyclerView.class);
  }

  @Override
  public void unbind() {
    TeachMeIndexFragment target = this.target;
    // Because target is cleared before the fields, any second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
