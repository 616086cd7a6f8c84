/*
 * Fills CommonToolbar's title and back view from a source view and resolves its minimum action
 * width, then nulls the two view fields on unbind so the toolbar no longer points at them.
 */
package com.renlabex.families.android.view.toolbar;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public class CommonToolbar_ViewBinding implements Unbinder {
  private CommonToolbar target;

  public CommonToolbar_ViewBinding(CommonToolbar target) {
    // The toolbar serves as its own source view.
    this(target, target);
  }

  public CommonToolbar_ViewBinding(CommonToolbar target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.back = Utils.findRequiredView(source, R.id.back, "field 'back'");

    // The dimension is read as whole pixels.
    target.actionMinWidth = source.getContext().getResources().getDimensionPixelSize(R.dimen.action_bar_action_min_width);
  }

  @Override
  public void unbind() {
    CommonToolbar target = this.target;
    // A second unbind throws, because the first one nulled target; actionMinWidth is a primitive
    // and keeps its value.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.back = null;
  }
}
