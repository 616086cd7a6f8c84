/*
 * Finds the screen's recycler view by id for its field and nulls it again in unbind; unbinding
 * twice throws.
 */
package com.renlabex.families.android.view.routines;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class RoutinesIndexView_ViewBinding implements Unbinder {
  private RoutinesIndexView target;

  @UiThread
  public RoutinesIndexView_ViewBinding(RoutinesIndexView target) {
    // With one argument, the view's own hierarchy is searched.
    this(target, target);
  }

  @UiThread
  public RoutinesIndexView_ViewBinding(RoutinesIndexView target, View source) {
    this.target = target;

    // Throws if recycler_view is missing or is not a RoutinesIndexRecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RoutinesIndexRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoutinesIndexView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
