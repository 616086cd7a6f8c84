/*
 * Looks up StandardCell's title and subtitle TextViews by id, assigns them to the cell's fields
 * and nulls them on unbind.
 */
package com.renlabex.families.android.view.common;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public class StandardCell_ViewBinding implements Unbinder {
  private StandardCell target;

  public StandardCell_ViewBinding(StandardCell target) {
    // With only a target, the cell's own children are searched.
    this(target, target);
  }

  public StandardCell_ViewBinding(StandardCell target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
  }

  @Override public void unbind() {
    StandardCell target = this.target;
    // Throws on a second unbind, since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.subtitle = null;
  }
}
