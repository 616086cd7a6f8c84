/*
 * Looks up the header view's icon and label by id, assigns them to its fields, and nulls them
 * again in unbind.
 */
package com.renlabex.families.android.view.routines;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class RoutinesIndexSectionHeaderView_ViewBinding implements Unbinder {
  private RoutinesIndexSectionHeaderView target;

  @UiThread
  public RoutinesIndexSectionHeaderView_ViewBinding(RoutinesIndexSectionHeaderView target) {
    // With one argument, the view's own hierarchy is searched.
    this(target, target);
  }

  @UiThread
  public RoutinesIndexSectionHeaderView_ViewBinding(RoutinesIndexSectionHeaderView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type than the field.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoutinesIndexSectionHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so a repeated unbind throws instead of running twice.
    this.target = null;

    target.icon = null;
    target.label = null;
  }
}
