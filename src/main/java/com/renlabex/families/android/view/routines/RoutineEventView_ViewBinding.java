/*
 * Looks up the six child views of a RoutineEventView by id, assigns them to its fields, and nulls
 * them again in unbind.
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

public final class RoutineEventView_ViewBinding implements Unbinder {
  private RoutineEventView target;

  @UiThread
  public RoutineEventView_ViewBinding(RoutineEventView target) {
    // With one argument, the view is searched within its own hierarchy.
    this(target, target);
  }

  @UiThread
  public RoutineEventView_ViewBinding(RoutineEventView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout change fails here and not later on a null field.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    // The hairlines are plain Views, so only their presence is checked and no type.
    target.connectingHairlineTop = Utils.findRequiredView(source, R.id.connecting_hairline_top, "field 'connectingHairlineTop'");
    target.connectingHairlineBottom = Utils.findRequiredView(source, R.id.connecting_hairline_bottom, "field 'connectingHairlineBottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RoutineEventView target = this.target;
    // Unbinding twice throws, since target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.title = null;
    target.subtitle = null;
    target.date = null;
    target.connectingHairlineTop = null;
    target.connectingHairlineBottom = null;
  }
}
