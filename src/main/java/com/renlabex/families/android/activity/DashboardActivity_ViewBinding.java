/*
 * Binds the dashboard activity's bottom navigation, floating action button and subscriber list to
 * views found in its layout, and clears them again on unbind.
 */
package com.renlabex.families.android.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.renlabex.families.android.R;
import com.renlabex.families.android.view.dashboard.DashboardBottomNavigation;
import com.renlabex.families.android.viewmodel.dashboard.DashboardViewModel;

public final class DashboardActivity_ViewBinding implements Unbinder {
  private DashboardActivity target;

  public DashboardActivity_ViewBinding(DashboardActivity target) {
    // Without an explicit root, lookups start from the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DashboardActivity_ViewBinding(DashboardActivity target, View source) {
    this.target = target;

    target.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigation'", DashboardBottomNavigation.class);
    target.floatingActionButton = Utils.findRequiredViewAsType(source, R.id.floating_action_button, "field 'floatingActionButton'", FloatingActionButton.class);
    // The same two views are looked up again as DashboardViewModel.Subscriber and gathered into
    // one list with nulls dropped. Each must implement that type or the lookup fails.
    target.viewModelSubscribingViews = Utils.listFilteringNull((DashboardViewModel.Subscriber) Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'viewModelSubscribingViews'", DashboardViewModel.Subscriber.class), (DashboardViewModel.Subscriber) Utils.findRequiredViewAsType(source, R.id.floating_action_button, "field 'viewModelSubscribingViews'", DashboardViewModel.Subscriber.class));
  }

  @Override
  public void unbind() {
    DashboardActivity target = this.target;
    // A second unbind throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomNavigation = null;
    target.floatingActionButton = null;
    target.viewModelSubscribingViews = null;
  }
}
